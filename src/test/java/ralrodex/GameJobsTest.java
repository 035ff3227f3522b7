/*
 * Plays the game end to end through RalroDex.start on a real Stage. GameHarness types fleet counts
 * into the forms, answers each Swing dialog, fires clicks at ship labels, and waits on the game's
 * mediaNotPlaying flag to tell when an exchange and its clips are over. A test always opens the
 * form, submits counts that sum to ten, waits for the battle screen, then pins enemy fleets, hulls
 * and evasion through the game's fields before a click and reads results from them afterwards. The
 * high-score file is moved aside for the class and put back after it, and every window is hidden
 * after each test.
 */
package ralrodex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.media.MediaView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

    /**
     * Each job of the game, played through RalroDex as its start() joins it: the real forms,
     * labels, handlers and clips, with the game's dialogs answered as a player would.
     */
    class GameJobsTest {

        /**
         * A new game and stage for each test; the tests set its fields from the test thread
         * between exchanges.
         */
        RalroDex game;
        Stage stage;

        @BeforeAll
        static void startToolkit() throws Exception {
            GameHarness.startToolkit();
            // The player's file is moved aside before any test writes highscores.dat.
            GameHarness.keepHighScores();
        }

        @AfterAll
        static void restore() throws Exception {
            GameHarness.restoreHighScores();
        }

        @AfterEach
        void closeWindows() throws Exception {
            // The window list is copied first, because hiding a window removes it from the live
            // list being iterated.
            GameHarness.run(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
        }

        /** Opens the fleet form; the counts are typed in the order the form shows them. */
        void openForm() throws Exception {
            game = new RalroDex();
            // start has to run on the JavaFX thread, so the stage is made and started inside call.
            stage = GameHarness.call(() -> {
                Stage window = new Stage();
                game.start(window);
                return window;
            });
        }

        /** 2 battleships, 3 carriers, 1 submarine, 2 destroyers and 2 cruisers. */
        void startGame() throws Exception {
            openForm();
            GameHarness.fillForm(stage, "2", "3", "1", "2", "2");
            // This dialog only informs, so no reply is typed; the battle screen counts as shown
            // once actionLabel sits on the stage's scene.
            assertEquals("You are ready to play!", GameHarness.answerDialog(null));
            GameHarness.waitUntil(() -> game.actionLabel != null && game.actionLabel.getScene() == stage.getScene(), 10000);
        }

        /** Fills every enemy slot with a new ship of one class that never evades. */
        void enemyFleetOf(Class<? extends WarShip> type) throws Exception {
            for (int i = 0; i < 10; i++) {
                // A new instance from the no-argument constructor in every slot, at evasion 0 so
                // the player's shots cannot be evaded.
                game.pcShips[i] = type.getDeclaredConstructor().newInstance();
                game.pcShips[i].evasionFactor = 0.0;
            }
        }

        /** Clicks a ship and waits until its exchange, clips included, is over. */
        void exchange(int slot) throws Exception {
            GameHarness.click(game.playerShipLbls[slot]);
            // Two waits: the first sees the flag drop as the clips start and the second sees it
            // rise when they end; waiting on the second alone would return at once, before the
            // click took effect.
            GameHarness.waitUntil(() -> !game.mediaNotPlaying, 5000);
            GameHarness.waitUntil(() -> game.mediaNotPlaying, 30000);
        }

        /** The clips added to the battle screen so far, by file name; read on the JavaFX thread. */
        List<String> clipsShown() {
            List<String> clips = new ArrayList<>();
            for (Node node : stage.getScene().getRoot().getChildrenUnmodifiable()) {
                if (node instanceof MediaView) {
                    String source = ((MediaView) node).getMediaPlayer().getMedia().getSource();
                    // Only the file name after the last '/' is kept.
                    clips.add(source.substring(source.lastIndexOf('/') + 1));
                }
            }
            return clips;
        }

        String[] playerClasses() {
            String[] classes = new String[10];
            for (int i = 0; i < 10; i++) {
                // Description and type together, such as "Battleship I".
                classes[i] = game.playerShips[i].description + " " + game.playerShips[i].type;
            }
            return classes;
        }

        @Test
        void fleetFormBuildsTheFleetInClassOrderOnlyFromCountsOfTen() throws Exception {
            openForm();
            Scene form = stage.getScene();
            GameHarness.fillForm(stage, "4", "2", "2", "2", "2");
            // 4 + 2 + 2 + 2 + 2 = 12, so the counts are rejected.
            assertTrue(GameHarness.answerDialog(null).startsWith("That does not add up to 10 ships"));
            // an empty field must not let the counts of the press before stand
            GameHarness.fillForm(stage, "2", "2", "", "2", "2");
            assertTrue(GameHarness.answerDialog(null).startsWith("That does not add up to 10 ships"));
            // After both rejections the form's scene is still on the stage.
            assertSame(form, GameHarness.call(stage::getScene));

            // 2 + 3 + 1 + 2 + 2 = 10, which is accepted.
            GameHarness.fillForm(stage, "2", "3", "1", "2", "2");
            assertEquals("You are ready to play!", GameHarness.answerDialog(null));
            GameHarness.waitUntil(() -> stage.getScene() != form, 10000);
            // The fleet is built battleships, carriers, destroyers, submarine, cruisers, which is
            // not the order of the form's fields.
            assertArrayEquals(new String[] {"Battleship I", "Battleship I", "Aircraft Carrier I", "Aircraft Carrier I",
                "Aircraft Carrier I", "Destroyer I", "Destroyer I", "Submarine I", "Cruiser I", "Cruiser I"}, playerClasses());
        }

        @Test
        void battleScreenShowsThePlayersFleetAndHidesTheEnemys() throws Exception {
            startGame();
            for (int i = 0; i < 10; i++) {
                assertEquals(game.playerShips[i].description + " I", GameHarness.text(game.playerShipLbls[i]));
                assertEquals("Unidentified Ship", GameHarness.text(game.pcShipLbls[i]));
            }
            assertEquals("Hull: 100", GameHarness.text(game.shipStatLabels[0]));
            // A carrier's stat label adds its aircraft to the hull.
            assertEquals("Hull: 100   Aircraft: 100", GameHarness.text(game.shipStatLabels[2]));
        }

        @Test
        void attackExchangePlaysBothClipsAndShowsTheResult() throws Exception {
            startGame();
            // No evasion and a 1000 hull, so the player's battleship is sure to be hit and
            // survives.
            game.playerShips[0].evasionFactor = 0.0;
            game.playerShips[0].hull = 1000;
            enemyFleetOf(Cruiser.class);
            // At 30 hull, the enemy in slot 9 sinks to the battleship's shot.
            game.pcShips[9].hull = 30;

            GameHarness.click(game.playerShipLbls[0]);
            GameHarness.waitUntil(() -> !game.mediaNotPlaying, 5000);
            // Read while the first clip is still playing.
            assertEquals("Battleship Attacks!", GameHarness.text(game.actionLabel));
            assertEquals(List.of("battleship_shooting.mp4"), GameHarness.call(this::clipsShown));
            // a click on another ship while the clip plays changes nothing
            GameHarness.click(game.playerShipLbls[8]);

            // The computer's cruiser answers with the second clip.
            GameHarness.waitUntil(() -> game.computerStatusLbl.getText().equals("COMPUTER Cruiser Attacks!"), 10000);
            assertEquals(List.of("battleship_shooting.mp4", "cruiser_shooting.mp4"), GameHarness.call(this::clipsShown));
            GameHarness.waitUntil(() -> game.mediaNotPlaying, 30000);

            assertEquals(9, game.computerPick);
            assertEquals(0, game.pcShips[9].hull);
            assertEquals("SUNK Cruiser I !", GameHarness.text(game.pcShipLbls[9]));
            // Sinking one ship brings the enemy total from 10 to 9.
            assertEquals(9, game.totalPCShips);
            assertTrue(GameHarness.text(game.computerStatusLbl).contains("COMPUTER'S Cruiser was sunk!"));
            assertTrue(GameHarness.text(game.actionLabel).contains("PLAYER'S Battleship"));
            int hull = game.playerShips[0].hull;
            assertTrue(hull < 1000);
            // The stat label shows the new hull and one shot spent, 20 to 19.
            assertEquals("Hull: " + hull + " Ammo: 19", GameHarness.text(game.shipStatLabels[0]));
            // The ship clicked during the clip was never fought with.
            assertEquals(100, game.playerShips[8].hull);
            assertEquals(20, game.playerShips[8].ammo);

            // a click on a sunk ship starts nothing
            game.playerShips[1].hull = 0;
            GameHarness.click(game.playerShipLbls[1]);
            // The flag stays true and the selected ship stays 0, so no exchange began.
            assertTrue(GameHarness.call(() -> game.mediaNotPlaying));
            assertEquals(0, game.playerShip);
            assertEquals(2, GameHarness.call(this::clipsShown).size());
        }

        @Test
        void carrierAgainstCarrierKeepsInputClosedUntilTheBomberClipEnds() throws Exception {
            startGame();
            // Carrier against carrier brings on a dogfight and the bomber clip.
            enemyFleetOf(AircraftCarrier.class);
            GameHarness.click(game.playerShipLbls[2]);
            GameHarness.waitUntil(() -> clipsShown().contains("bomber_getting_shot_up.mp4"), 10000);
            // While that clip plays input is closed, so the click on slot 3 is ignored: the
            // selection stays 2 and only three clips are added.
            assertFalse(GameHarness.call(() -> game.mediaNotPlaying));
            assertTrue(GameHarness.text(game.playerFighterLbl).endsWith("PLAYER fighters destroyed in dogfight!"));
            assertTrue(GameHarness.text(game.pcFighterLbl).endsWith("COMPUTER fighters destroyed in dogfight!"));
            GameHarness.click(game.playerShipLbls[3]);
            GameHarness.waitUntil(() -> game.mediaNotPlaying, 10000);
            assertEquals(2, game.playerShip);
            assertEquals(3, GameHarness.call(this::clipsShown).size());
        }

        @Test
        void aboutWindowOpensAndTheBattleScreenKeepsItsButton() throws Exception {
            startGame();
            // The first button on the battle screen opens the About window.
            Button about = GameHarness.call(() -> (Button) stage.getScene().getRoot().lookup(".button"));
            GameHarness.run(about::fire);
            Stage aboutStage = GameHarness.call(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> w != stage && w.isShowing()).findFirst().get());
            assertEquals("About Captain's Ship Battle", aboutStage.getTitle());
            List<String> texts = GameHarness.call(() -> {
                List<String> all = new ArrayList<>();
                aboutStage.getScene().getRoot().lookupAll(".label").forEach(n -> all.add(((Label) n).getText()));
                return all;
            });
            // The window's labels are matched by their exact texts.
            assertTrue(texts.contains("Captain's Ship Battle program"));
            assertTrue(texts.contains("written by Sam Example"));
            assertTrue(texts.contains("Copyright (c) June 2020"));
            assertTrue(texts.stream().anyMatch(t -> t.startsWith("Video excerpts used without permission.")));
            // The button still belongs to the battle scene after the About window opens.
            assertSame(stage.getScene(), GameHarness.call(about::getScene));
        }

        @Test
        void computerFightsWithAStrictMajorityClass() throws Exception {
            startGame();
            enemyFleetOf(Cruiser.class);
            // Slots 0–2 stay afloat cruisers and slots 3–4 become battleships, so the three
            // cruisers are a strict majority and the computer picks a cruiser, slot 2.
            for (int i = 3; i < 10; i++) {
                game.pcShips[i].hull = 0;
            }
            game.pcShips[3] = new Battleship();
            game.pcShips[4] = new Battleship();
            exchange(0);
            assertEquals(2, game.computerPick);
        }

        @Test
        void computerAnswersRepeatedSubmarineAttacksWithADestroyer() throws Exception {
            startGame();
            enemyFleetOf(Cruiser.class);
            for (int i = 0; i < 10; i++) {
                // Only slots 0–3 stay afloat: a 10000-hull submarine, a destroyer and two
                // 10000-hull cruisers.
                game.pcShips[i].hull = i == 2 || i == 3 ? 10000 : 0;
            }
            game.pcShips[0] = new Submarine();
            game.pcShips[0].hull = 10000;
            game.pcShips[1] = new Destroyer();
            // The player's submarine cannot be hit, so it lives through all three exchanges.
            game.playerShips[7].evasionFactor = 1.0;
            // with no attack before, a submarine; after one, the two cruisers outnumber the rest;
            // after two submarine attacks in a row, the destroyer
            exchange(7);
            assertEquals(0, game.computerPick);
            exchange(7);
            assertEquals(3, game.computerPick);
            exchange(7);
            assertEquals(1, game.computerPick);
        }

        /** Leaves one enemy submarine at slot 9 for the player's destroyer at slot 5 to sink. */
        void lastEnemyShipWillSink() throws Exception {
            enemyFleetOf(Submarine.class);
            // Slots 0–8 are sunk and the total set to 1, so sinking slot 9 ends the round.
            for (int i = 0; i < 9; i++) {
                game.pcShips[i].hull = 0;
            }
            game.totalPCShips = 1;
            game.playerShips[5].evasionFactor = 0.0;
        }

        @Test
        void nextRoundUpgradesSurvivorsReplacesLossesAndBringsTypeTwoEnemies() throws Exception {
            startGame();
            // Losing two ships means two replacements.
            game.playerShips[0].hull = 0;
            game.playerShips[1].hull = 0;
            lastEnemyShipWillSink();
            Scene firstRound = stage.getScene();
            GameHarness.click(game.playerShipLbls[5]);
            // The replacement form opens as a second window.
            GameHarness.waitUntil(() -> Window.getWindows().stream().anyMatch(w -> w != stage && w.isShowing()), 10000);
            Stage form = GameHarness.call(() -> (Stage) Window.getWindows().stream()
                    .filter(w -> w != stage && w.isShowing()).findFirst().get());
            assertEquals(2, game.shipsNeedingReplaced);
            // Survivors are upgraded to type II, while the sunk battleships still read "I" until
            // they are replaced.
            assertArrayEquals(new String[] {"Battleship I", "Battleship I", "Aircraft Carrier II", "Aircraft Carrier II",
                "Aircraft Carrier II", "Destroyer II", "Destroyer II", "Submarine II", "Cruiser II", "Cruiser II"}, playerClasses());
            // a click on the finished round's screen starts no exchange against a sunk fleet
            GameHarness.run(() -> form.setX(stage.getX() + 600));
            // Moving the form aside lets this real screen click land on the label.
            GameHarness.clickOnScreen(game.playerShipLbls[5]);
            // A fixed pause, since the point is that no clip starts and there is nothing to wait
            // for.
            Thread.sleep(500);
            assertTrue(GameHarness.call(() -> game.mediaNotPlaying));

            // 1 is not the 2 ships needing replacement, so the form rejects it.
            GameHarness.fillForm(form, "1", "0", "0", "0", "0");
            assertTrue(GameHarness.answerDialog(null).startsWith("That does not add up to 2 ships"));
            // One submarine and one cruiser fill the two empty slots, submarine first.
            GameHarness.fillForm(form, "0", "0", "1", "0", "1");
            assertEquals("You are ready to play!", GameHarness.answerDialog(null));
            GameHarness.waitUntil(() -> stage.getScene() != firstRound, 10000);

            assertFalse(GameHarness.call(form::isShowing));
            assertEquals("Submarine I", playerClasses()[0]);
            assertEquals("Cruiser I", playerClasses()[1]);
            assertEquals("Submarine I", GameHarness.text(game.playerShipLbls[0]));
            // The first five enemy slots of round two have fixed classes; the rest are only
            // checked for type II and a hull above zero.
            String[] core = {"Aircraft Carrier", "Aircraft Carrier", "Submarine", "Submarine", "Destroyer"};
            for (int i = 0; i < 10; i++) {
                assertEquals("II", game.pcShips[i].type);
                assertTrue(game.pcShips[i].hull > 0);
                if (i < 5) {
                    assertEquals(core[i], game.pcShips[i].description);
                }
                assertEquals("Unidentified Ship", GameHarness.text(game.pcShipLbls[i]));
            }
            // The round count rises to 2 and the enemy total goes back to 10.
            assertEquals(2, game.runThroughs);
            assertEquals(10, game.totalPCShips);
        }

        @Test
        void defeatShowsTheHighScoreTable() throws Exception {
            // Five entries, initials then score each.
            GameHarness.writeHighScores("AAA", "900", "BBB", "800", "CCC", "700", "DDD", "600", "EEE", "500");
            startGame();
            for (int i = 0; i < 10; i++) {
                // Only the submarine in slot 7 stays afloat and the total is 1, so losing it ends
                // the game.
                game.playerShips[i].hull = i == 7 ? 100 : 0;
            }
            game.totalPlayerShips = 1;
            game.playerShips[7].evasionFactor = 0.0;
            enemyFleetOf(Destroyer.class);
            GameHarness.click(game.playerShipLbls[7]);
            String table = GameHarness.answerDialog(null);
            assertTrue(table.startsWith("Nice work! Good battle! Here are the current High Scores:"));
            // The table lists each place as initials, a space and the score, one per line.
            assertTrue(table.contains("AAA 900\nBBB 800\nCCC 700\nDDD 600\nEEE 500"));
            assertEquals(0, game.totalPlayerShips);
            // A defeat in the first round scores 0.
            assertEquals(0, game.score);
        }

        /**
         * -1 marks that System.exit has not been called yet.
         */
        int exitStatus = -1;

        @Test
        @SuppressWarnings("removal")
        void victoryAfterTheFifthFleetScoresTheSurvivorsAndEnds() throws Exception {
            GameHarness.writeHighScores("AAA", "900", "BBB", "800", "CCC", "700", "DDD", "600", "EEE", "500");
            startGame();
            // A run count of 5 makes this round the last.
            game.runThroughs = 5;
            lastEnemyShipWillSink();
            // The manager records the exit status and throws so the test JVM keeps running, and
            // checkPermission allows everything else.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    exitStatus = status;
                    throw new SecurityException("the game ended");
                }

                @Override
                public void checkPermission(Permission permission) {
                }
            });
            try {
                GameHarness.click(game.playerShipLbls[5]);
                assertEquals("Congratulations! You've beat the game!!!", GameHarness.answerDialog(null));
                // ZZZ is typed into the initials prompt.
                assertEquals("Congratulations! You got a high score of 2000! Enter your initials:",
                        GameHarness.answerDialog("ZZZ"));
                GameHarness.waitUntil(() -> exitStatus != -1, 10000);
            } finally {
                // Removed in finally, so later tests run without the exit hook whether or not this
                // one passes.
                System.setSecurityManager(null);
            }
            assertEquals(0, exitStatus);
            // 2000 takes first place and EEE 500 drops off, leaving five places in the file.
            assertEquals(List.of("ZZZ", "2000", "AAA", "900", "BBB", "800", "CCC", "700", "DDD", "600"),
                    Files.readAllLines(GameHarness.HIGH_SCORES));
        }
    }
