package ralrodex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

    /**
     * Drives the game as a person would: the JavaFX toolkit runs for real, clicks are fired on
     * the real labels and buttons, and the Swing dialogs the game shows are answered here.
     */
    class GameHarness {

        static final Path HIGH_SCORES = Path.of("highscores.dat");
        static final Path KEPT_HIGH_SCORES = Path.of("target", "highscores.dat.kept");

        /** Moves a player's own highscores.dat aside while the tests write theirs. */
        static void keepHighScores() throws IOException {
            Files.createDirectories(KEPT_HIGH_SCORES.getParent());
            if (Files.exists(HIGH_SCORES)) {
                Files.move(HIGH_SCORES, KEPT_HIGH_SCORES, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        static void restoreHighScores() throws IOException {
            Files.deleteIfExists(HIGH_SCORES);
            if (Files.exists(KEPT_HIGH_SCORES)) {
                Files.move(KEPT_HIGH_SCORES, HIGH_SCORES);
            }
        }

        /** Writes a table as the game keeps it: initials, then score, for each of the five places. */
        static void writeHighScores(String... initialsAndScores) throws IOException {
            Files.write(HIGH_SCORES, List.of(initialsAndScores));
        }

        static void startToolkit() {
            try {
                Platform.startup(() -> { });
            } catch (IllegalStateException alreadyStarted) {
                // one toolkit serves every test class
            }
            Platform.setImplicitExit(false);
        }

        /** Runs on the JavaFX thread and waits; for work that shows no modal dialog. */
        static <T> T call(Callable<T> work) throws Exception {
            FutureTask<T> task = new FutureTask<>(work);
            Platform.runLater(task);
            return task.get(20, TimeUnit.SECONDS);
        }

        static void run(Runnable work) throws Exception {
            call(() -> { work.run(); return null; });
        }

        static void waitUntil(BooleanSupplier condition, long millis) throws Exception {
            long end = System.currentTimeMillis() + millis;
            while (!call(condition::getAsBoolean)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(50);
            }
        }

        /**
         * Waits for the game's next JOptionPane, types reply into it when it asks for input, presses
         * OK and returns the message it showed.
         */
        static String answerDialog(String reply) throws Exception {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                String[] message = new String[1];
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        JOptionPane pane = window instanceof JDialog && window.isShowing()
                                ? find((JDialog) window, JOptionPane.class) : null;
                        // a dialog already answered may still show for a moment, emptied or not
                        if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                            JTextField field = find(pane, JTextField.class);
                            if (field != null) {
                                field.setText(reply);
                            }
                            message[0] = String.valueOf(pane.getMessage());
                            find(pane, JButton.class).doClick();
                            return;
                        }
                    }
                });
                if (message[0] != null) {
                    return message[0];
                }
                Thread.sleep(50);
            }
            throw new AssertionError("no dialog showed");
        }

        static <T> T find(Container container, Class<T> type) {
            for (Component child : container.getComponents()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
                if (child instanceof Container) {
                    T inner = find((Container) child, type);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
            return null;
        }

        /**
         * Types the five counts into a fleet form, in the order its fields stand on screen
         * (battleships, carriers, submarines, destroyers, cruisers), and presses Continue without
         * waiting, since Continue shows a modal dialog.
         */
        static void fillForm(Stage stage, String... counts) throws Exception {
            run(() -> {
                Object[] fields = stage.getScene().getRoot().lookupAll(".text-field").toArray();
                for (int i = 0; i < counts.length; i++) {
                    ((TextField) fields[i]).setText(counts[i]);
                }
            });
            Button continueButton = call(() -> (Button) stage.getScene().getRoot().lookup(".button"));
            Platform.runLater(continueButton::fire);
        }

        /** A click fired straight at a node, the event a mouse click on it gives; it skips picking. */
        static void click(Node node) {
            Platform.runLater(() -> node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null)));
        }

        /** A click at the middle of a node through the screen, so it lands on whatever is there. */
        static void clickOnScreen(Node node) throws Exception {
            run(() -> {
                Bounds bounds = node.localToScreen(node.getBoundsInLocal());
                Robot robot = new Robot();
                robot.mouseMove(bounds.getCenterX(), bounds.getCenterY());
                robot.mouseClick(MouseButton.PRIMARY);
            });
        }

        static String text(Label label) throws Exception {
            return call(label::getText);
        }
    }
