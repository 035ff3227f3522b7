package ralrodex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Scanner;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

// main class
public class RalroDex extends Application {

    // create class global variables
    int noDestroyers = 0;
    int noSubs = 0;
    int noCarriers = 0;
    int noBattleships = 0;
    int noCruisers = 0;
    /**
     * Slot i of playerShips is shown by playerShipLbls[i] and shipStatLabels[i], and slot i of
     * pcShips by pcShipLbls[i]. Every loop over these assumes exactly 10 slots, and once
     * initialize() has run no slot is null.
     */
    WarShip[] playerShips = new WarShip[10];
    WarShip[] pcShips = new WarShip[10];
    Label actionLabel;
    String actionFont;
    /**
     * Index into pcShips of the ship the computer fights with this exchange. battle() resets it to
     * 0 and then chooses.
     */
    int computerPick = 0;
    /**
     * Index into playerShips of the ship whose click started the current exchange, read by
     * battle() when the exchange resolves. Clicks that start nothing leave it as it is.
     */
    int playerShip = 0;
    Label[] playerShipLbls = new Label[10];
    Label[] shipStatLabels = new Label[10];
    Label[] pcShipLbls = new Label[10];
    /**
     * Counts of ships still afloat. Each drops by one when a fighting ship's hull reaches 0 or
     * less, and both return to 10 when a round is won. Reaching 0 ends the game or the round.
     */
    int totalPlayerShips = 10;
    int totalPCShips = 10;
    /**
     * Descriptions of the player's recent attacking classes, for example "Submarine". battle()
     * compares them by exact string to steer the computer's pick.
     */
    String previousPlayerChoice = "";
    Label computerStatusLbl;
    /**
     * Public and static; battle() clears it before each exchange and shows it in computerStatusLbl
     * afterwards, so text set during the exchange reaches the screen.
     */
    public static String computerStatus = "";
    String pcStatusFont = "";
    String beforePreviousChoice = "";
    /**
     * The best five scores, with index 0 the highest. highScoreInitials holds the matching
     * initials at the same index.
     */
    int[] highScores = new int[5];
    // needed this for high score
    String[] highScoreInitials = new String[5];
    Scanner readFile;
    /**
     * The number of player slots sunk at the end of a round. The replacement form accepts only
     * counts that add up to exactly this.
     */
    int shipsNeedingReplaced = 0;
    boolean firstTimeThrough = true;
    /**
     * The running score across rounds, added to when the game ends.
     */
    int score = 0;
    /**
     * Round counter starting at 1. It goes up each time an enemy fleet is cleared, and the game is
     * won once it passes 5.
     */
    int runThroughs = 1;
    /**
     * Cleared before each exchange and shown in the fighter labels afterwards, like
     * computerStatus.
     */
    public static String playerFighterResults = "";
    public static String pcFighterResults = "";
    Label pcFighterLbl;
    Label playerFighterLbl;

    // this logic prevents the user from clicking on more ships while media plays
    boolean mediaNotPlaying = true;

    /**
     * Builds the opening fleet form. The five counts are stored in the noX fields, which
     * initialize() reads to fill the player's slots.
     */
    @Override
    public void start(Stage primaryStage) {

        // do some basic setup for GUI

        // create gridpane
        GridPane gridpane = new GridPane();

        // create filler string
        String filler = "                    ";

        // create a font string - this will make sure the labels and text fields are interesting
        String fontString = "-fx-font-weight: bold; -fx-text-fill: black; font-size: 16pt;";

        // create instructions label
        Label instructionsLbl = new Label("INSTRUCTIONS: Please enter how many ships of "
                + "each type you want - must add up to 10 exactly. HOW TO PLAY THE GAME: "
                + "You will select which ship in your fleet to fight. The computer will also"
                + "choose its ship to fight at the same time, without any fore-knowledge of the"
                + "player choice. Certain match-ups are almost a sure win: sub vs carrier "
                + "or battleship, or destroyer vs sub. However ALL encounters have a 5% chance of "
                + "evasion/escape - this simulates weather, bad aim by the enemy, good evasive maneuvers, etc."
                + " Also, battleships and destroyers have a small chance of critical hit (a direct hit on the enemy"
                + " magazine), which means even matches of the same class of ship still might end up with a victor. Not only that, "
                + "it's possible both ships can be destroyed! In addition, aircraft are lost in combat, and a carrier "
                + "will be much more vulnerable once its lost all its aircraft.");

        // make the label wrap around the screen in case there is a lot of text
        instructionsLbl.setWrapText(true);

        // set the font
        instructionsLbl.setStyle(fontString);

        // create the LABEL part of the first row of the command-line interface
        Label battleshipsLbl = new Label("How many battleships? ");

        // set the font for the label
        battleshipsLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numBattleships = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numBattleships.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numBattleships.setMaxWidth(75);

        // create an HBox to put this all together into a row
        HBox battleshipHBox = new HBox(battleshipsLbl, numBattleships);

        // set the amount of padding for the HBox
        battleshipHBox.setPadding(new Insets(20));

        // create the LABEL part of the second row of the command-line interface
        Label carriersLbl = new Label("How many aircraft carriers? ");

        // set the font for the label
        carriersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the second row of the command-line interface
        TextField numCarriers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numCarriers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numCarriers.setMaxWidth(75);

        // create an HBox to put this all together into a row
        HBox carrierHBox = new HBox(carriersLbl, numCarriers);

        // set the amount of padding for the HBox
        carrierHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label subsLbl = new Label("How many submarines?");

        // set the font for the label
        subsLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numSubs = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numSubs.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numSubs.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox subHBox = new HBox(subsLbl, numSubs);

        // set the amount of padding for the HBox
        subHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label destroyersLbl = new Label("How many destroyers? ");

        // set the font for the label
        destroyersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numDestroyers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numDestroyers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numDestroyers.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox destroyerHBox = new HBox(destroyersLbl, numDestroyers);

        // set the amount of padding for the HBox
        destroyerHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label cruisersLbl = new Label("How many cruisers? ");

        // set the font for the label
        cruisersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numCruisers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numCruisers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numCruisers.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox cruiserHBox = new HBox(cruisersLbl, numCruisers);

        // set the amount of padding for the HBox
        cruiserHBox.setPadding(new Insets(20));

        // make a filler labels after the last row of text fields
        Label fillerLabel5 = new Label(filler);

        // create a continue button
        Button continueButton = new Button("Continue");

        // make the button interesting and give it style
        continueButton.setStyle("-fx-font-size: 24pt;-fx-text-fill: black;");

        // create an action - this prevents the user from continuing if they do not 
        // put in a valid input
        continueButton.setOnAction(event -> {
            // Integer.parseInt throws NumberFormatException for an empty or non-numeric field, so
            // every field needs a number, 0 included.
            try {
                noDestroyers = Integer.parseInt(numDestroyers.getText());
                noSubs = Integer.parseInt(numSubs.getText());
                noBattleships = Integer.parseInt(numBattleships.getText());
                noCarriers = Integer.parseInt(numCarriers.getText());
                noCruisers = Integer.parseInt(numCruisers.getText());
            } catch (NumberFormatException e) {
                noDestroyers = 0;
                noSubs = 0;
                noBattleships = 0;
                noCarriers = 0;
                noCruisers = 0;
            }

            // make sure the total is 10 exactly - the nice thing about having a text field for each ship is the 
            // user can put in exactly how many of each ship they want
            if ((noDestroyers + noSubs + noBattleships + noCarriers + noCruisers) == 10) {
                // let the user know they are ready to play
                JOptionPane.showMessageDialog(null, "You are ready to play!");
                // initialize() must run before playGame(), which reads every playerShips slot to
                // build the labels.
                this.initialize();
                // go to the actual main game window
                this.playGame(primaryStage);
            }
            else
            {
            	JOptionPane.showMessageDialog(null, "That does not add up to 10 ships - pleaase fix. Don't forget to put 0 if you don't want any of a class.");
            }
        });

        // add all the rows to the GridPane
        HBox instructionsHBox = new HBox(instructionsLbl);
        // Rows 6 to 8 stay empty, leaving space above the button.
        gridpane.add(instructionsHBox, 0, 0);
        gridpane.add(battleshipHBox, 0, 1);
        gridpane.add(carrierHBox, 0, 2);
        gridpane.add(subHBox, 0, 3);
        gridpane.add(destroyerHBox, 0, 4);
        gridpane.add(cruiserHBox, 0, 5);
        gridpane.add(fillerLabel5, 0, 9);
        gridpane.add(continueButton, 0, 10);

        // create a scene for the main lobby screen and put that scene on the primary stage
        Scene scene = new Scene(gridpane, 800, 600);

        // set the title of the window
        primaryStage.setTitle("Captain's Ship Battle");

        // bind the scene to the stage
        primaryStage.setScene(scene);

        // show the stage
        primaryStage.show();

    } // end of start()

    // main() function
    public static void main(String[] args) {
        // call launch() which will call init() and start()
        launch(args);

    } // end of main()

    // initialize arrays
    public void initialize() {

        // Slots are filled in a fixed class order: battleships, then carriers, destroyers, subs
        // and cruisers. With 2 battleships, 3 carriers and 5 subs, slots 0-1 are battleships, 2-4
        // carriers and 5-9 subs. This order differs from the order of the entry fields on screen.
        // These counters count only ships placed during this call, so on later rounds they count
        // replacements.
        int howManyBattleshipsCreated = 0;
        int howManyCarriersCreated = 0;
        int howManyDestroyersCreated = 0;
        int howManySubsCreated = 0;
        int howManyCruisersCreated = 0;

        // build ships array and set each ship's status
        // no reason to use a while loop here because we are going to loop through for loop an exact number of times

        // create the ships loop       
       
        for (int i = 0; i < 10; i++) {

        	 // if the current number of battleships created is less than the number we want, create a battleship

            if (howManyBattleshipsCreated < noBattleships) {
            	 
               // if this is not the first time through we want to take into account hull status
                 if (firstTimeThrough != true)
                 {
                   	// only create a new replacement for a destroyed ship
                   	if (playerShips[i].hull == 0)
                   	{
                      	// A slot is rebuilt only when its hull is exactly 0. A live slot still
                      	// takes this branch but adds nothing to the count, so the class goes to
                      	// the next sunk slot. With noBattleships = 1, noSubs = 1 and sunk slots 3
                      	// and 7, slot 3 becomes the battleship and slot 7 the sub.
                      	playerShips[i] = new Battleship();
                    		// increment count of total ships created
                    		howManyBattleshipsCreated += 1;                    	   
                     }
                  }
                  else
                  {
                	 	// In the first round every slot is built new, so the five counts must
                	 	// total 10, which the opening form enforces.
                	 	playerShips[i] = new Battleship();
                		// increment count of total ships created
                		howManyBattleshipsCreated += 1;
                  }   
                	  
                
            } // end of if-else
            else if (howManyCarriersCreated < noCarriers) // next priority - aircraft carriers
            {
            	// if this is not the first time through we want to take into account hull status
                if (firstTimeThrough != true)
                {
                	// only create a new replacement for a destroyed ship
                	if (playerShips[i].hull == 0)
                	{
                   	playerShips[i] = new AircraftCarrier();
                 		// increment count of total ships created
                 		howManyCarriersCreated += 1;
                	}
                }
                else
                {
                	playerShips[i] = new AircraftCarrier();
                	// increment count of total ships created
                	howManyCarriersCreated += 1;
                }
            
            } // end of else-if

            else if (howManyDestroyersCreated < noDestroyers) // next priority - destroyers
            {
            	// if this is not the first time through we want to take into account hull status
                if (firstTimeThrough != true)
                {
                	// only create a new replacement for a destroyed ship
                	if (playerShips[i].hull == 0)
                	{

                		playerShips[i] = new Destroyer();
                  	// increment count of total ships created
                  	howManyDestroyersCreated += 1;
                	}

                }
                else
                {
                	playerShips[i] = new Destroyer();
                	// increment count of total ships created
                	howManyDestroyersCreated += 1;
                }

            } // end of else-if

            else if (howManySubsCreated < noSubs) // next priority - subs
            {
            	// if this is not the first time through we want to take into account hull status
                if (firstTimeThrough != true)
                {
                	// only create a new replacement for a destroyed ship
                	if (playerShips[i].hull == 0)
                	{
                   	playerShips[i] = new Submarine();
                   	// increment count of total ships created
                   	howManySubsCreated += 1;
                	}
                }
                else
                {
                	playerShips[i] = new Submarine();
                	// increment count of total ships created
                	howManySubsCreated += 1;
                }
            	

            } // end of else-if

            else if (howManyCruisersCreated < noCruisers) // final priority - cruisers
            {
            	// if this is not the first time through we want to take into account hull status
                if (firstTimeThrough != true)
                {
                	// only create a new replacement for a destroyed ship
                	if (playerShips[i].hull == 0)
                	{
                		playerShips[i] = new Cruiser();
                  	// increment count of total ships created
                  	howManyCruisersCreated += 1;
                	}	
                }
                else
                {
                	playerShips[i] = new Cruiser();
                	// increment count of total ships created
                	howManyCruisersCreated += 1;
                }

            } // end of else-if

        } // end of for-loop

        // after the first round the computer fleet is made of Type II ships

        int start = 0;

        // The enemy fleet is rebuilt in full on every call, whether its ships were sunk or not.
        // After the first round, slots 0 to 4 are always two AircraftCarrier_II, two Submarine_II
        // and one Destroyer_II, and only slots 5 to 9 are random.
        if (firstTimeThrough != true) // after the first round the first five slots are a fixed core fleet
        {
        	// random ships start at slot index 5
            start = 5;
          pcShips[0] = new AircraftCarrier_II();
          pcShips[1] = new AircraftCarrier_II();
          pcShips[2] = new Submarine_II();
          pcShips[3] = new Submarine_II();
          pcShips[4] = new Destroyer_II();

        }

        // start populating random array positions
        int computerChoice=0;

        // Math.random() returns a value in [0, 1), so multiplied by 5 and truncated it gives 0 to
        // 4, each about equally likely; the default case is never reached.
        for (int j = start; j < 10; j++) {

        	// randomly choose a number between 0 and 4 to fill in the rest of the ships with enough to fill up to 10
        	computerChoice = (int) (Math.random() * 5);

            switch (computerChoice) {
                case 0:
                    if (firstTimeThrough == true) // just one seed fleet
                    {
                        pcShips[j] = new Battleship();
                    } else {
                        pcShips[j] = new Battleship_II();
                    }

                    break;
                case 1:
                    if (firstTimeThrough == true) // just one seed fleet
                    {
                        pcShips[j] = new AircraftCarrier();
                    } else {
                        pcShips[j] = new AircraftCarrier_II();
                    }

                    break;

                case 2:
                    if (firstTimeThrough == true) // just one seed fleet
                    {
                        pcShips[j] = new Submarine();
                    } else {
                        pcShips[j] = new Submarine_II();
                    }
                    break;

                case 3:
                    if (firstTimeThrough == true) // just one seed fleet
                    {
                        pcShips[j] = new Destroyer();
                    } else {
                        pcShips[j] = new Destroyer_II();
                    }
                    break;

                case 4:
                    if (firstTimeThrough == true) // just one seed fleet
                    {
                        pcShips[j] = new Cruiser();
                    } else {
                        pcShips[j] = new Cruiser_II();
                    }
                    break;

                default:
                    // show an error message. should never see this
                	JOptionPane.showMessageDialog(null, "Oops! What happened?");
                    break;
            }
        } // end of random population loop

    } // end of initialize() function

    // create the main game battle screen
    // label positions follow the player's ships array
    public void playGame(Stage primaryStage) {

        // make a GridPane on the 2nd Stage window
        GridPane gridpane2 = new GridPane();

        // make an 'About' button
        Button aboutBtn = new Button("About");
        // Builds a fresh battle screen. It runs again after each round, so labels, handlers and
        // the scene are all new each time. The fields actionLabel, computerStatusLbl and the
        // fighter labels always point at the newest screen.
        aboutBtn.setStyle("-fx-font-size: 10 pt;-fx-font-weight: bold;-fx-text-fill: black;");
        aboutBtn.setOnAction(event -> {
            // Tells the user what the battle is all about
            Stage aboutStage = new Stage();

            // create labels and make them look a little interesting
            Label programNameLbl = new Label("Captain's Ship Battle program");
            // set the font for the label
            programNameLbl.setStyle("-fx-font-size: 16pt;-fx-font-weight: bold;-fx-text-fill: black;");
            programNameLbl.setWrapText(true);

            Label fillerLbl = new Label("      ");

            Label authorLbl = new Label("written by Sam Example");
            // set the font for the label
            authorLbl.setStyle("-fx-font-size: 12 pt;-fx-tex-fill: black;");

            Label copyrightLbl = new Label("Copyright (c) June 2020");
            // set the font for the label
            copyrightLbl.setStyle("-fx-font-size: 12 pt;-fx-tex-fill: black;");
            
            Label disclaimerLbl = new Label("Video excerpts used without permission. All rights and licenses of videos retained by the original creators.");
            // set the font for the label
            disclaimerLbl.setStyle("-fx-font-size: 12 pt;-fx-tex-fill: black;-fx-font-weight: bold");
            // set the label to wrap text breaks
            disclaimerLbl.setWrapText(true);
            

           	// put all the labels into a vbox
            VBox aboutVBox = new VBox(programNameLbl, fillerLbl, authorLbl, copyrightLbl, disclaimerLbl);

            // set some padding for the vbox
            aboutVBox.setPadding(new Insets(20));

            Scene aboutScene = new Scene(aboutVBox, 250, 250);

            aboutStage.setTitle("About Captain's Ship Battle");
            aboutStage.setScene(aboutScene);
            aboutStage.show();
        });

        // make a title label
        Label battleLbl = new Label("Battle! Click which Ship fights!");

        // set the font and make it interesting
        battleLbl.setStyle("-fx-font-weight: bold;-fx-font-size: 20pt;-fx-text-fill: red;");

        // create a bunch of labels to put some filler space between elements
        String filler = "                    ";
        Label fillerLbl1 = new Label(filler);
        Label fillerLbl2 = new Label(filler);

        // create and layout the player key elements
        for (int j = 0; j < 10; j++) {
            // New labels are made on every call, so click handlers set on the previous round's
            // labels go away with that scene.
            playerShipLbls[j] = new Label(" ");
            shipStatLabels[j] = new Label(" ");
        }

        String statString = "";

        for (int i = 0; i < 10; i++) {
            // Player ships show their class and type, while enemy ships stay hidden until sunk.
            playerShipLbls[i].setText(playerShips[i].getDescription() + " " + playerShips[i].type);

            // make the text bold, increase font size, and color blue
            playerShipLbls[i].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: blue;");

            //setup status labels
            statString = "Hull: " + Integer.toString(playerShips[i].getHull());

            // need to take into account ones that do not carry aircraft
            if (playerShips[i].isCarrysAircraft() == true) {
                // Only ships for which isCarrysAircraft() is true show an aircraft count.
                statString += "   " + "Aircraft: " + playerShips[i].getAircraft();
            }

            shipStatLabels[i].setText(statString);

            // make it look more interesting than the normal system font
            shipStatLabels[i].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: black;");
        }

        // create the action labels
        actionLabel = new Label("");
        // set the label to wrap text breaks
        actionLabel.setWrapText(true);

        computerStatusLbl = new Label("");
        // set the label to wrap text breaks
        computerStatusLbl.setWrapText(true);

        playerFighterLbl= new Label("");
        playerFighterLbl.setWrapText(true);

        pcFighterLbl = new Label("");
        pcFighterLbl.setWrapText(true);

        // actionFont and pcStatusFont are reused by battle() and the end-of-clip handlers to
        // restyle labels after their text changes.
        actionFont = "-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: green;";

        pcStatusFont = "-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: red;";

        // make the text interesting
        actionLabel.setStyle(actionFont);
        computerStatusLbl.setStyle(pcStatusFont);
        pcFighterLbl.setStyle(pcStatusFont);
        playerFighterLbl.setStyle(actionFont);

        // allow the player to click on a label to execute an action
        playerShipLbls[0].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship

            double WIDTH = 380.0;
            double HEIGHT = 280.0;
            String videoString = "";
           

            // prevent further player input until current player action has completed
            if (playerShips[0].getHull() > 0 && mediaNotPlaying == true) {
                
                // The flag is cleared before the clip is built, so further clicks are ignored at
                // once.
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 0;
                
                //check for special movies
                if (playerShips[0].getDescription().equals("Battleship")) {
                    // The clip is chosen by exact description, so these five strings must match
                    // what getDescription() returns.
                    videoString = "battleship_shooting.mp4";
                }
                if (playerShips[0].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[0].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[0].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[0].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
                

                actionLabel.setText(playerShips[0].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);
                
                // A relative File path resolves against the working directory, so the clips must
                // sit where the game is started from.
                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                // Playback starts on its own once the media is ready; no play() call follows.
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                // Every clip goes in column 1, row 4, between the player column and the enemy
                // column. Each view is hidden when its clip ends so the next one can show.
                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    // Input is re-enabled before battle(), which at once turns it off again for
                    // the computer's clip.
                    mediaNotPlaying = true;
                    battle(gridpane2, primaryStage);

                });

            }
        });

        // Slots 1 to 9 repeat slot 0's handler with their own index, and their action text gains a
        // "PLAYER " prefix.
        playerShipLbls[1].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
            

            // prevent further player input until current player action has completed
            if (playerShips[1].getHull() > 0 && mediaNotPlaying == true) {
                
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 1;
                
                //check for special movies
                if (playerShips[1].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[1].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[1].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[1].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[1].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }
                // show the action label so the user knows what is going on during the movie's duration
                
                actionLabel.setText("PLAYER " + playerShips[1].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;
                    battle(gridpane2, primaryStage);

                });
            }

        });

        playerShipLbls[2].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
          

            // prevent further player input until current player action has completed
            if (playerShips[2].getHull() > 0 && mediaNotPlaying == true) {
                
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 2;
                
                //check for special movies
                if (playerShips[2].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[2].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[2].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[2].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[2].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }
                // show the action label so the user knows what is going on during the movie's duration
              
                actionLabel.setText("PLAYER " + playerShips[2].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }
        });

        playerShipLbls[3].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
         

            // prevent further player input until current player action has completed
            if (playerShips[3].getHull() > 0 && mediaNotPlaying == true) {
                // wait for current media to end before enabling another media to play

                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 3;
                
                //check for special movies
                if (playerShips[3].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[3].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[3].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[3].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[3].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
                
                actionLabel.setText("PLAYER " + playerShips[3].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }

        });

        playerShipLbls[4].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
            

            // prevent further player input until current player action has completed
            if (playerShips[4].getHull() > 0 && mediaNotPlaying == true) 
            {                
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 4;
                
               //check for special movies
                if (playerShips[4].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[4].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[4].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[4].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[4].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
               
                actionLabel.setText("PLAYER " + playerShips[4].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }

        });

        playerShipLbls[5].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";

            // prevent further player input until current player action has completed
            if (playerShips[5].getHull() > 0 && mediaNotPlaying == true) {
                
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 5;
                
                //check for special movies
                if (playerShips[5].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[5].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[5].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[5].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[5].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
               
                actionLabel.setText("PLAYER " + playerShips[5].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);
                });

            }
        });

        playerShipLbls[6].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 300.0;
            double HEIGHT = 200.0;

            String videoString = "";
           

            // prevent further player input until current player action has completed
            if (playerShips[6].getHull() > 0 && mediaNotPlaying == true) {
               
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 6;
                
                //check for special movies
                if (playerShips[6].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[6].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[6].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[6].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[6].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
             
                actionLabel.setText("PLAYER " + playerShips[6].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }

        });

        playerShipLbls[7].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
            
            // prevent further player input until current player action has completed
            if (playerShips[7].getHull() > 0 && mediaNotPlaying == true) {             
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 7;
                
                //check for special movies
                if (playerShips[7].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[7].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[7].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[7].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[7].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }
                // show the action label so the user knows what is going on during the movie's duration
               
                actionLabel.setText("PLAYER " + playerShips[7].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }

        });

        playerShipLbls[8].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
            

            // prevent further player input until current player action has completed
            if (playerShips[8].getHull() > 0 && mediaNotPlaying == true) {
              
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 8;
                
                 //check for special movies
                if (playerShips[8].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                }

                if (playerShips[8].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                }

                if (playerShips[8].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                }

                if (playerShips[8].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                }

                if (playerShips[8].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                // show the action label so the user knows what is going on during the movie's duration
              
                actionLabel.setText("PLAYER " + playerShips[8].getDescription() + " Attacks!");

                // make the text interesting
                actionLabel.setStyle(actionFont);

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }

        });

        playerShipLbls[9].setOnMouseClicked((MouseEvent event) -> {

            // play video based on class of ship
            double WIDTH = 380.0;
            double HEIGHT = 280.0;

            String videoString = "";
            

            // prevent further player input until current player action has completed
            if (playerShips[9].getHull() > 0 && mediaNotPlaying == true) {
                
                mediaNotPlaying = false;

                // set the global player ship variable
                playerShip = 9;
                
                 //check for special movies
                if (playerShips[9].getDescription().equals("Battleship")) {
                    videoString = "battleship_shooting.mp4";
                    actionLabel.setText("ACTION! : PLAYER " + "Battleship Attacks!");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                }

                if (playerShips[9].getDescription().equals("Destroyer")) {
                    videoString = "destroyer_shooting.mp4";
                    actionLabel.setText("ACTION! : PLAYER " + "Destroyer Attacks!");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);

                }

                if (playerShips[9].getDescription().equals("Submarine")) {
                    videoString = "submarine_shooting.mp4";
                    actionLabel.setText("ACTION! : PLAYER " + "Submarine Attacks!");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);

                }

                if (playerShips[9].getDescription().equals("Aircraft Carrier")) {
                    videoString = "aircraft_shooting_antiship_missle.mp4";
                    actionLabel.setText("PLAYER Aircraft Carrier Attacks!");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                }

                if (playerShips[9].getDescription().equals("Cruiser")) {
                    videoString = "cruiser_shooting.mp4";
                }

                File videoFile = new File(videoString);
                Media media = new Media(videoFile.toURI().toString());
                MediaPlayer player = new MediaPlayer(media);
                player.setAutoPlay(true);
                MediaView view = new MediaView(player);

                view.setFitWidth(WIDTH);
                view.setFitHeight(HEIGHT);

                gridpane2.add(view, 1, 4);

                // code that will execute after end of media
                player.setOnEndOfMedia(() -> {
                    view.setVisible(false);
                    // clear the action label
                    actionLabel.setText("");

                    // make the text interesting
                    actionLabel.setStyle(actionFont);
                    mediaNotPlaying = true;

                    battle(gridpane2, primaryStage);

                });

            }
        });

        // creat the pcship labels - at the beginning everything is an Unidentified Ship - its on the player to choose wisely!
        for (int i = 0; i < 10; i++) {
            pcShipLbls[i] = new Label(" ");
        }

        // display the labels

        for (int l = 0; l < 10; l++) {
            // Enemy ships read "Unidentified Ship" until sunk; updateScreen() reveals the class
            // only then.
            pcShipLbls[l].setText("Unidentified Ship");
            pcShipLbls[l].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: blue;");
        }

        VBox pcShipBox = new VBox(pcShipLbls[0], pcShipLbls[1], pcShipLbls[2], pcShipLbls[3], pcShipLbls[4],
                pcShipLbls[5], pcShipLbls[6], pcShipLbls[7], pcShipLbls[8], pcShipLbls[9]);

        // add everything to the gridpane

        gridpane2.add(aboutBtn, 0, 0);
        gridpane2.add(battleLbl, 0, 1);
        gridpane2.add(fillerLbl1, 0, 1);
        gridpane2.add(fillerLbl2, 0, 3);

        // Name and status labels alternate, so slot i sits at rows 2i and 2i+1 of this box. The
        // four result labels follow the last slot.
        VBox shipBox = new VBox(playerShipLbls[0], shipStatLabels[0], playerShipLbls[1], shipStatLabels[1],
                playerShipLbls[2], shipStatLabels[2], playerShipLbls[3], shipStatLabels[3], playerShipLbls[4],
                shipStatLabels[4], playerShipLbls[5], shipStatLabels[5], playerShipLbls[6], shipStatLabels[6],
                playerShipLbls[7], shipStatLabels[7], playerShipLbls[8], shipStatLabels[8], playerShipLbls[9],
                shipStatLabels[9], actionLabel, playerFighterLbl, computerStatusLbl, pcFighterLbl);

        gridpane2.add(shipBox, 0, 4);
        gridpane2.add(pcShipBox, 2, 4);

        // create a scene for the main lobby screen
        Scene scene2 = new Scene(gridpane2, 1100, 750);

        // bind the scene to the stage
        primaryStage.setScene(scene2);
        // Each round puts a new scene on the same stage.
        primaryStage.show();

    } // end of playGame()

    // battle function
    public void battle(GridPane gridpane2, Stage primaryStage) {

        // pick a target

        // this will store the actual WarShip array locations
        int noSubsLeft = 0;
        // This is the computer's turn, run after the player's clip ends. It picks a live enemy
        // ship, plays its clip, and resolves the exchange through that ship's battle method. It
        // then checks whether either fleet is gone. For each class it keeps the live count and one
        // live index: the last one found, or for carriers the one with the most operational
        // fighters.
        int aSub = -1;
        int noBattleshipsLeft = 0;
        int aBattleship = -1;
        int noCarriersLeft = 0;
        int aCarrier = -1;
        int noDestroyersLeft = 0;
        int aDestroyer = -1;
        int noCruisersLeft = 0;
        int aCruiser = -1;
        int highestNoAircraft = 0;

        // if only 1 group is largest then choose that group
        // if no group is choosen randomly choose target from local space
        boolean isNotValid = true;
        computerPick = 0; // start with a reference to position 0
        boolean oneGroupHighest = false;
        boolean madeChoice = false;
        actionFont = "-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: green;";

        // this logic attempts to play smart by keeping track of the previous player pick.
        // count the total numbers of each
        for (int i = 0; i < 10; i++) {
            // Only live ships are counted, and a ship is matched by its exact description. Type II
            // ships count here only if their description is one of these same strings.
            if (pcShips[i].description.equals("Submarine") && pcShips[i].hull > 0) {
                noSubsLeft += 1;
                aSub = i;
            }

            if (pcShips[i].description.equals("Aircraft Carrier") && pcShips[i].hull > 0) {
                noCarriersLeft += 1;
                // prefer the carrier with the most operational fighters
                if (pcShips[i].fighters[0].howManyOperationalFighters(pcShips[i].fighters) >= highestNoAircraft) {
                    // With >= a tie goes to the later carrier: 3 operational fighters at slot 0
                    // and 3 at slot 6 pick slot 6.
                    aCarrier = i;
                    highestNoAircraft = pcShips[i].fighters[0].howManyOperationalFighters(pcShips[i].fighters);
                }
            }

            if (pcShips[i].description.equals("Battleship") && pcShips[i].hull > 0) {
                noBattleshipsLeft += 1;
                aBattleship = i;
            }

            if (pcShips[i].description.equals("Destroyer") && pcShips[i].hull > 0) {
                noDestroyersLeft += 1;
                aDestroyer = i;
            }

            if (pcShips[i].description.equals("Cruiser") && pcShips[i].hull > 0) {
                noCruisersLeft += 1;
                aCruiser = i;
            }
        }

        if (beforePreviousChoice.equals(previousPlayerChoice) == false) {
            beforePreviousChoice = previousPlayerChoice;
        } else {
            // we have 2 consecutive turns of the same type of player selected attacks
            // if the player attacked with a sub twice in a row, answer with a destroyer or a sub if possible
            if (previousPlayerChoice.equals("Submarine") && beforePreviousChoice.equals("Submarine")) {
                // prefer a destroyer, otherwise a sub
                if (aDestroyer != -1 || aSub != -1) {
                    if (aDestroyer != -1) {
                        computerPick = aDestroyer;
                    } else {
                        computerPick = aSub;
                    }

                    madeChoice = true;
                }
            } else {
                // otherwise attack with a sub unless the player keeps using destroyers or subs
                if (aSub != -1 && previousPlayerChoice.equals("Destroyer") == false && previousPlayerChoice.equals("Submarine") == false) {
                    computerPick = aSub;
                    madeChoice = true;
                } else {
                    // go on and continue with other action
                }
            }
        }
        // This is recorded after the check above, so the check sees the player's ship from the
        // previous exchange, not this one.
        previousPlayerChoice = playerShips[playerShip].description;

        // When the history check made no pick, the computer fights with its most numerous class,
        // using that class's recorded index. This happens only when one class strictly outnumbers
        // every other; on any tie a random slot is drawn instead. With 3 subs left and no other
        // class above 2, the pick is aSub.
        if (madeChoice == false) {

            // This loop needs at least one live computer ship, or it never ends. The recorded
            // indices only ever point at live ships, so a strict-majority pick leaves on the first
            // pass. Only random draws can land on a sunk ship and repeat.
            while (isNotValid) {

                // if 1 ship size is higher than the others then that ship type will be targeted
                if (oneGroupHighest == false) {
                    if (noSubsLeft > noCarriersLeft && noSubsLeft > noBattleshipsLeft && noSubsLeft > noDestroyersLeft && noSubsLeft > noCruisersLeft) {
                        computerPick = aSub;
                        oneGroupHighest = true;
                    }

                    if (noCarriersLeft > noSubsLeft && noCarriersLeft > noBattleshipsLeft && noCarriersLeft > noDestroyersLeft && noCarriersLeft > noCruisersLeft) {
                        computerPick = aCarrier;
                        oneGroupHighest = true;
                    }

                    if (noBattleshipsLeft > noSubsLeft && noBattleshipsLeft > noCarriersLeft && noBattleshipsLeft > noDestroyersLeft && noBattleshipsLeft > noCruisersLeft) {
                        computerPick = aBattleship;
                        oneGroupHighest = true;
                    }

                    if (noCruisersLeft > noSubsLeft && noCruisersLeft > noCarriersLeft && noCruisersLeft > noDestroyersLeft && noCruisersLeft > noBattleshipsLeft) {
                        computerPick = aCruiser;
                        oneGroupHighest = true;
                    }
                }

                if (oneGroupHighest == false) {
                    // Math.random() * 10 truncated gives an index from 0 to 9.
                    computerPick = (int) (Math.random() * 10);
                }

                //sometimes the selection can be a dead ship - this must be avoided if this is the case
                if (pcShips[computerPick].getHull() > 0) { //its a live ship
                    isNotValid = false;
                }
            }
        }

        // play video based on class of ship

        // set initial DIMENSIONS

        double WIDTH = 380.0;
        double HEIGHT = 280.0;

        String videoString = "";
        
        // prevent further player input until current player action has completed
        mediaNotPlaying = false;

        //check for special movies
        if (pcShips[computerPick].getDescription().equals("Battleship")) {
            videoString = "battleship_shooting.mp4";
        }

        if (pcShips[computerPick].getDescription().equals("Destroyer")) {
            videoString = "destroyer_shooting.mp4";
        }

        if (pcShips[computerPick].getDescription().equals("Submarine")) {
            videoString = "submarine_shooting.mp4";
        }

        if (pcShips[computerPick].getDescription().equals("Aircraft Carrier")) {
            videoString = "aircraft_shooting_antiship_missle.mp4";
        }

        if (pcShips[computerPick].getDescription().equals("Cruiser")) {
            videoString = "cruiser_shooting.mp4";
        }

        // update the label for the combat between the 2 players
        computerStatusLbl.setText("COMPUTER " + pcShips[computerPick].getDescription() + " Attacks!");

        // make the text interesting
        computerStatusLbl.setStyle(pcStatusFont);

        File videoFile = new File(videoString);
        Media media = new Media(videoFile.toURI().toString());
        MediaPlayer player = new MediaPlayer(media);
        player.setAutoPlay(true);
        MediaView view = new MediaView(player);

        view.setFitWidth(WIDTH);
        view.setFitHeight(HEIGHT);

        gridpane2.add(view, 1, 4);

        // code that will execute after end of media
        player.setOnEndOfMedia(() -> {
            view.setVisible(false);

            // clear the action labels
            actionLabel.setText("");
            // make the text interesting
            actionLabel.setStyle(actionFont);

            computerStatusLbl.setText("");

            // These are cleared before the exchange so only text from this exchange is shown.
            String actionString = "";
            computerStatus = "";

            pcFighterResults = "";
            playerFighterResults = "";

            pcFighterLbl.setText("");
            playerFighterLbl.setText("");           

            // Input opens again once the results are in.
            mediaNotPlaying = true;
            // Carrier against carrier adds a second clip in the same cell and keeps input closed
            // until that clip ends. The exchange below is resolved at once, not after this clip.
            if (pcShips[computerPick].description.equals("Aircraft Carrier") && playerShips[playerShip].description.equals("Aircraft Carrier")) {
                mediaNotPlaying = false;

                // play a special movie for an aircraft carrier on aircraft carrier battle
                File videoFile2 = new File("bomber_getting_shot_up.mp4");
                Media media2 = new Media(videoFile2.toURI().toString());
                MediaPlayer player2 = new MediaPlayer(media2);
                player2.setAutoPlay(true);
                MediaView view2 = new MediaView(player2);

                view2.setFitWidth(WIDTH);
                view2.setFitHeight(HEIGHT);

                gridpane2.add(view2, 1, 4);

                // code that will execute after end of media
                player2.setOnEndOfMedia(() -> {
                    view2.setVisible(false);

                    mediaNotPlaying = true;
                });
            }

            //the actions taken by the computer depend on the class of ship (and the roll of the dice)
            actionString = pcShips[computerPick].battle(playerShips[playerShip], pcShips[computerPick]);

            // set the label to wrap in case the string is >text width
            actionLabel.setWrapText(true);

            // change the text in the label 
            actionLabel.setText(actionString);

            // reapply the fonts for the labels
            actionLabel.setStyle(actionFont);

            // Whatever the exchange left in computerStatus and the fighter result strings is shown
            // here.
            computerStatusLbl.setText(computerStatus);

            // make it look more interesting than the normal system font
            computerStatusLbl.setStyle(pcStatusFont);            
            playerFighterLbl.setStyle(actionFont);
            pcFighterLbl.setStyle(pcStatusFont);

            pcFighterLbl.setText(pcFighterResults);
            playerFighterLbl.setText(playerFighterResults);

            // check to see if one of the ships was sunk and count it
            if (playerShips[playerShip].getHull() <= 0) {
                // Both ships were live when picked, so each sinking lowers its count once. Both
                // ships can sink in one exchange, and then both checks below can fire.
                totalPlayerShips--;
            }

            if (pcShips[computerPick].getHull() <= 0) {
                totalPCShips--;
            }

            // update the status panel and sunk ships
            this.updateScreen();

            // the player has lost all ships - tally the score and check the high scores
            if (totalPlayerShips == 0) {

                score += this.figureOutScore(score);

                // The table is loaded first, because the comparison and the insertion both read
                // highScores.
                this.getHighScores();

                boolean playerIn = this.didPlayerGetHiScore(score);
                String initials = "";

                if (playerIn == true) {
                    initials = JOptionPane.showInputDialog("Congratulations! You got a high score of " + score + "! Enter your initials:");
                    this.writeScoresToFile(score, initials);
                } else {
                    JOptionPane.showMessageDialog(null, "Nice work! Good battle! Here are the current High Scores:" + "\n"
                    + highScoreInitials[0] + " " + highScores[0] + "\n" + highScoreInitials[1] + " " + highScores[1] + "\n" + highScoreInitials[2] + " " + highScores[2]
                    + "\n" + highScoreInitials[3] + " " + highScores[3] + "\n" + highScoreInitials[4] + " " + highScores[4] + "\n");
                }
            }

            // the player has sunk all the enemy ships - start the next round
            if (totalPCShips == 0) {
                // A cleared enemy fleet starts the next round. Both counts go back to 10, and
                // firstTimeThrough turns false so initialize() keeps surviving ships and builds a
                // Type II enemy fleet.
                totalPlayerShips = 10;
                totalPCShips = 10;
                firstTimeThrough = false;

                // Starting from 1, this passes 5 only when the fifth enemy fleet is cleared.
                runThroughs += 1;
                
                // after five rounds the game is won
                if (runThroughs > 5)
                {
                	JOptionPane.showMessageDialog(null, "Congratulations! You've beat the game!!!");
                    
                	// The surviving fleet is scored before the high-score check, the same as on
                	// defeat.
                    score += this.figureOutScore(score);

                    this.getHighScores();

                    boolean playerIn = this.didPlayerGetHiScore(score);
                    String initials = "";

                    if (playerIn == true) {
                        initials = JOptionPane.showInputDialog("Congratulations! You got a high score of " + score + "! Enter your initials:");
                        this.writeScoresToFile(score, initials);
                    } else {
                        JOptionPane.showMessageDialog(null, "Nice work! Good battle! Here are the current High Scores:" + "\n"
                                + highScoreInitials[0] + " " + highScores[0] + "\n" + highScoreInitials[1] + " " + highScores[1] + "\n" + highScoreInitials[2] + " " + highScores[2]
                                + "\n" + highScoreInitials[3] + " " + highScores[3] + "\n" + highScoreInitials[4] + " " + highScores[4] + "\n");
                    }
                    
                    // This ends the JVM and closes every window; nothing after this line runs.
                    System.exit(0);
                }

                // This opens the upgrade window. The battle screen stays on primaryStage until the
                // replacement form's Continue button redraws it there, and it takes no more clicks,
                // since the computer has no live ship left to answer with.
                gridpane2.setMouseTransparent(true);
                this.upgradeShipsAndReplaceLosses(primaryStage);

            }

        });
    }//end of battle()  

    // this function updates the screen after every move
    public void updateScreen() {
        // update the status labels
        String statString = "";

        // Redraws every slot from ship state after an exchange. A player label turns red with
        // "SUNK" once its hull is 0 or less. The status line adds ammo and, for aircraft classes,
        // the operational fighter count.
        for (int i = 0; i < 10; i++) {
            String shipLabelString = "";
            shipLabelString += playerShips[i].getDescription() + " " + playerShips[i].type;
            if (playerShips[i].getHull() <= 0) {
                shipLabelString += " " + "SUNK";
            }
            playerShipLbls[i].setText(shipLabelString);

            // make the text bold, increase font size, and color blue
            // only if it is a sunk ship make it red to be flashy
            if (playerShips[i].getHull() > 0) {
                playerShipLbls[i].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: blue;");
            } else {
                playerShipLbls[i].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: red;");

            }

            //setup status labels
            statString = "Hull: " + Integer.toString(playerShips[i].getHull()) + " Ammo: " + Integer.toString(playerShips[i].ammo);

            // need to take into account ones that do not carry aircraft
            if (playerShips[i].isCarrysAircraft() == true) {
                statString += "   " + "Aircraft: " + playerShips[i].fighters[0].howManyOperationalFighters(playerShips[i].fighters);
            }

            shipStatLabels[i].setText(statString);

            // make it look more interesting than the normal system font
            shipStatLabels[i].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: black;");
        }

        //update the pcship labels
        for (int l = 0; l < 10; l++) {
            if (pcShips[l].getHull() > 0) {
                pcShipLbls[l].setText("Unidentified Ship");
                pcShipLbls[l].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: blue;");
            } else {
                // An enemy ship's class and type are shown only once it is sunk.
                pcShipLbls[l].setText("SUNK " + pcShips[l].getDescription() + ' ' + pcShips[l].type + ' ' + "!");
                pcShipLbls[l].setStyle("-fx-font-weight: bold;-fx-font-size: 12pt;-fx-text-fill: red;");
            }
        }
    }

    // read high scores from file
    public void getHighScores() {
        // Reads highscores.dat as alternating lines, initials then score, with index 0 first, the
        // same layout writeScoresToFile() produces.
        int count = 0;

        // set an initial high score of zero - this will reset the highscores
        for (int i = 0; i < 5; i++) {
            // Scores start at 0 so that a missing file leaves a table any positive score beats;
            // the initials keep whatever they held before.
            highScores[i] = 0;
        }

        File file = new File("highscores.dat");

        try {
            readFile = new Scanner(file);
        } catch (FileNotFoundException e) {
            // A missing file is reported and the zeroed scores are kept. The first high score
            // written creates the file.
            JOptionPane.showMessageDialog(null, e.getMessage());
            // no score file yet - keep the zeroed scores
            return;
        }

        while (readFile.hasNext()) {
            try {
                highScoreInitials[count] = readFile.nextLine();
                highScores[count] = Integer.parseInt(readFile.nextLine());
            } catch (NumberFormatException f) {
                // continue
                highScores[count] = 0;
                // A score line that is not a number leaves that place at 0 with empty initials.
                highScoreInitials[count] = "";
            }
            count += 1;
        }

        readFile.close();

    } // end of getHighScores()

    // this function figures out the player score based on the hull status of the surviving ships
    public int figureOutScore(int score) {

        // Adds 100 plus the remaining hull for each live player ship to the passed-in value and
        // returns the sum. With live hulls of 50, 20 and 10 and a passed-in 0, it returns 380.
        // Sunk ships add nothing.
        for (int i = 0; i < 10; i++) {
            // if the ship is live then give the boat 100 points for being alive
            if (playerShips[i].hull > 0) {
                score += 100;
                // give the user points for hit points
                score += playerShips[i].hull;
            }
        }
        return score;

    } // end of figureOutScore()

    // this function will determine if the player scored a high score
    public boolean didPlayerGetHiScore(int score) {

        // True when score strictly beats any of the five, which is the same as beating the lowest;
        // a tie does not qualify. Against 900, 800, 700, 600, 500 a score of 501 qualifies and 500
        // does not.
        boolean didPlayerGetHighScore = false;

        for (int i = 4; i >= 0; i--) {
            if (score > highScores[i]) {
                didPlayerGetHighScore = true;

            }
        }
        return didPlayerGetHighScore;

    } // end of didPlayerGetHiScore() function

    // Does the heavy lifting of adding the current score to the highscores and saving the new high score list to the
    // outputfile.
    public void writeScoresToFile(int score, String initials) {

        // figure out what location to put the player's score at
        int j = -1;
        // The insertion position is the first index whose score is lower than the new one. Both
        // callers get here only after didPlayerGetHiScore() returned true, so such an index
        // exists.
        int position = -1;

        for (int i = 0; i < 5; i++) {
            if (score > highScores[i]) {
                position = i;
                break;
            }
        }

        // shift lower scores down one place and insert the player's score
        for (j = 4; j >= 0; j--) {
            // Working up from the bottom, each entry moves down one place until the insertion
            // point is reached, and the bottom entry drops off. With 900, 800, 700, 600, 500 and a
            // new 750, position is 2: 600 moves to index 4, 700 to index 3, and 750 lands at index
            // 2, giving 900, 800, 750, 700, 600.
            if (j != 0) {
                if (j != position) {
                    highScores[j] = highScores[(j - 1)];
                    highScoreInitials[j] = highScoreInitials[(j - 1)];
                }
            }
            if (j == position) {
                // set the player score
                highScores[j] = score;
                // set the player initials
                highScoreInitials[j] = initials;
                break;
            }
        }

        // write new file
        File file = new File("highscores.dat");

        // A PrintWriter on a File creates the file or truncates an existing one. The whole table
        // is rewritten each time, initials then score for each place, in the format
        // getHighScores() reads.
        try {
            // make the file
            PrintWriter outputFile = new PrintWriter(file);
            // write the info to the file
            for (int k = 0; k < 5; k++) {
                outputFile.println(highScoreInitials[k]);
                outputFile.println(highScores[k]);
            }
            outputFile.close();
        } catch (FileNotFoundException e) {
            // let the user know if making the file did not work
            JOptionPane.showMessageDialog(null, "Making output file didn't work");
        }

    } // end of writeScoresToFile() function
    
    // upgrade the surviving ships and let the player pick replacements for the sunk ones
    public void upgradeShipsAndReplaceLosses(Stage primaryStage){
    	
    	// setup new GUI for replacement ships
    	
    	Stage replacementStage = new Stage();
    	
    	// Runs between rounds. Every live player ship is swapped for a new Type II of its class,
    	// and sunk slots are left as they are so initialize() can find them by their hull. This
    	// new window only collects the replacement counts; primaryStage is the battle window
    	// that playGame() redraws afterwards.
    	GridPane gridpane = new GridPane();
    	
    	// determine how many ships are sunk
        shipsNeedingReplaced = 0;
    	
    	for (int i = 0; i < 10; i++)
    	{
    		// A survivor from an earlier round is replaced again by a fresh Type II of its class.
    		if (playerShips[i].hull >0)
    		{
    			if (playerShips[i].description.equals("Battleship"))
    			{
    				// only upgrade if its a live ship
    				playerShips[i] = new Battleship_II();
    			}
    			
    			if (playerShips[i].description.equals("Destroyer"))
    			{
    				// only upgrade if its a live ship
    				playerShips[i] = new Destroyer_II();
    			}
    			
    			if (playerShips[i].description.equals("Cruiser"))
    			{
    				// only upgrade if its a live ship
    				playerShips[i] = new Cruiser_II();
    			}
    			
    			if (playerShips[i].description.equals("Aircraft Carrier"))
    			{
    				// only upgrade if its a live ship
    				playerShips[i] = new AircraftCarrier_II();
    			}
    			
    			if (playerShips[i].description.equals("Submarine"))
    			{
    				// only upgrade if its a live ship
    				playerShips[i] = new Submarine_II();
    			}
    		}
    		else
    		{
    			// Sunk slots are counted here. The replacement form accepts only counts that add
    			// up to exactly this number.
    			shipsNeedingReplaced += 1;
    		}
    	}
    	
    	Label updateLbl = new Label("Your surviving ships have been upgraded to Type II of the same type of ship. Type II "
    			+ "ships have stats upgraded across the board. All battle damage has been repaired and all fighters "
    			+ "replenished. You need to pick " + shipsNeedingReplaced + " replacement ships. Tell me what you want below!"
    			+ " Note that replacements are TYPE I.");
    	   	
    	// set the label font - make it look interesting
    	updateLbl.setStyle(actionFont);
    	
    	// make the label wrap if the label text is too long
    	updateLbl.setWrapText(true);  
    	
         // create a font string - this will make sure the labels and text fields are interesting
       	String fontString = "-fx-font-weight: bold; -fx-text-fill: black; font-size: 16pt;";

         // make a filler labels between each row of text fields
        String filler = "      ";

        // create the LABEL part of the first row of the command-line interface
        Label battleshipsLbl = new Label("How many battleships? ");

        // set the font for the label
        battleshipsLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numBattleships = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numBattleships.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numBattleships.setMaxWidth(75);

        // create an HBox to put this all together into a row
        HBox battleshipHBox = new HBox(battleshipsLbl, numBattleships);

        // set the amount of padding for the HBox
        battleshipHBox.setPadding(new Insets(20));

        // create the LABEL part of the second row of the command-line interface
        Label carriersLbl = new Label("How many aircraft carriers? ");

        // set the font for the label
        carriersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the second row of the command-line interface
        TextField numCarriers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numCarriers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numCarriers.setMaxWidth(75);

        // create an HBox to put this all together into a row
        HBox carrierHBox = new HBox(carriersLbl, numCarriers);

        // set the amount of padding for the HBox
        carrierHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label subsLbl = new Label("How many submarines?");

        // set the font for the label
        subsLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numSubs = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numSubs.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numSubs.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox subHBox = new HBox(subsLbl, numSubs);

        // set the amount of padding for the HBox
        subHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label destroyersLbl = new Label("How many destroyers? ");

        // set the font for the label
        destroyersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numDestroyers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numDestroyers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numDestroyers.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox destroyerHBox = new HBox(destroyersLbl, numDestroyers);

        // set the amount of padding for the HBox
        destroyerHBox.setPadding(new Insets(20));

        // create the LABEL part of the first row of the command-line interface
        Label cruisersLbl = new Label("How many cruisers? ");

        // set the font for the label
        cruisersLbl.setStyle(fontString);

        // create a TEXTFIELD part of the first row of the command-line interface
        TextField numCruisers = new TextField();

        // set up the colors for this text field - this will make the tex field more interesting
        numCruisers.setStyle("-fx-background-color: blue;-fx-text-fill: white;");

        // set the width of the text field
        numCruisers.setMaxWidth(75);

        // create an HBox to put everything together into a row
        HBox cruiserHBox = new HBox(cruisersLbl, numCruisers);

        // set the amount of padding for the HBox
        cruiserHBox.setPadding(new Insets(20));

        // make a filler labels after the last row of text fields
        Label fillerLabel5 = new Label(filler);

        // create a continue button
        Button continueButton = new Button("Continue");

        // make the button interesting and give it style
        continueButton.setStyle("-fx-font-size: 24pt;-fx-text-fill: black;");

        // create an action - this prevents the user from continuing if they do not 
        // put in a valid input
        continueButton.setOnAction(event -> {
            try {
                noDestroyers = Integer.parseInt(numDestroyers.getText());
                noSubs = Integer.parseInt(numSubs.getText());
                noBattleships = Integer.parseInt(numBattleships.getText());
                noCarriers = Integer.parseInt(numCarriers.getText());
                noCruisers = Integer.parseInt(numCruisers.getText());
            } catch (NumberFormatException e) {
                // Any field that fails to parse zeroes all five counts. So when no ships were
                // sunk, the form can be left blank and still continues, because 0 equals
                // shipsNeedingReplaced.
                noDestroyers = 0;
                noSubs = 0;
                noBattleships = 0;
                noCarriers = 0;
                noCruisers = 0;
            }

            // make sure the total matches the number of sunk ships exactly
            if ((noDestroyers + noSubs + noBattleships + noCarriers + noCruisers) == shipsNeedingReplaced) {
                // let the user know they are ready to play
                JOptionPane.showMessageDialog(null, "You are ready to play!");
                // firstTimeThrough is already false here, so initialize() fills only sunk slots
                // and builds a new Type II enemy fleet. playGame() then redraws the battle window.
                this.initialize();
                
                // show the game on the Stage of the pre-existing window
                this.playGame(primaryStage);

                // the counts are in, so the replacement form's window closes
                replacementStage.close();
            }
            else
            {
            	JOptionPane.showMessageDialog(null, "That does not add up to " +  shipsNeedingReplaced + " ships - pleaase fix. Don't forget to put 0 if you don't want any of a class.");
            }
        });

        // add all the rows to the GridPane
        gridpane.add(updateLbl, 0, 0);
        gridpane.add(battleshipHBox, 0, 1);
        gridpane.add(carrierHBox, 0, 2);
        gridpane.add(subHBox, 0, 3);
        gridpane.add(destroyerHBox, 0, 4);
        gridpane.add(cruiserHBox, 0, 5);
        gridpane.add(fillerLabel5, 0, 9);
        gridpane.add(continueButton, 0, 10);

        // create a scene for the replacement screen and put that scene on the new stage
        Scene scene = new Scene(gridpane, 800, 600);

        // set the title of the window
        replacementStage.setTitle("Captain's Ship Battle");

        // bind the scene to the stage
        replacementStage.setScene(scene);

        // show the stage
        replacementStage.show(); 
    	
    } // end of upgradeShipsAndReplaceLosses() function
    
} // end of main class
