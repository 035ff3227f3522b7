/*
 * Tests how the game scores a fleet and how it reads, ranks and rewrites the five-entry high-score
 * file. The real file is saved before any test runs and put back after all of them, so each test
 * can overwrite it freely. Most tests write a known table through the harness, then load it into a
 * fresh game with getHighScores before checking.
 */
package ralrodex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

    /** Scoring and the high-score table in highscores.dat. */
    class ScoreTableTest {

        @BeforeAll
        static void keep() throws Exception {
            GameHarness.keepHighScores();
        }

        @AfterAll
        static void restore() throws Exception {
            GameHarness.restoreHighScores();
        }

        /**
         * Loads five entries in descending order, so 500 is the lowest score on the table.
         */
        static RalroDex gameWithTable() throws Exception {
            GameHarness.writeHighScores("AAA", "900", "BBB", "800", "CCC", "700", "DDD", "600", "EEE", "500");
            RalroDex game = new RalroDex();
            game.getHighScores();
            return game;
        }

        @Test
        void scoreIsHundredPlusHullForEachLiveShip() {
            RalroDex game = new RalroDex();
            // Only the hulls above zero count, at 100 plus hull each: (100+50)+(100+20)+(100+10) =
            // 380; zero and -5 add nothing.
            int[] hulls = {50, 0, 20, 0, 0, 10, 0, 0, 0, -5};
            for (int i = 0; i < 10; i++) {
                game.playerShips[i] = new Cruiser();
                game.playerShips[i].hull = hulls[i];
            }
            assertEquals(380, game.figureOutScore(0));
        }

        @Test
        void onlyAScoreAboveTheLowestQualifies() throws Exception {
            RalroDex game = gameWithTable();
            // A score equal to the lowest entry does not qualify; it must be strictly greater.
            assertFalse(game.didPlayerGetHiScore(500));
            assertTrue(game.didPlayerGetHiScore(501));
        }

        @Test
        void aNewScoreIsInsertedInOrderAndReadBack() throws Exception {
            RalroDex game = gameWithTable();
            // 750 lands between 800 and 700, and the old lowest entry, 500, drops off the end.
            game.writeScoresToFile(750, "NEW");
            assertArrayEquals(new int[] {900, 800, 750, 700, 600}, game.highScores);

            // A second game reads the file back, proving the insert was saved and not only held in
            // memory.
            RalroDex later = new RalroDex();
            later.getHighScores();
            assertArrayEquals(new int[] {900, 800, 750, 700, 600}, later.highScores);
            assertArrayEquals(new String[] {"AAA", "BBB", "NEW", "CCC", "DDD"}, later.highScoreInitials);
        }

        @Test
        void aScoreLineThatIsNotANumberLeavesItsPlaceEmpty() throws Exception {
            // A score that cannot be parsed leaves that slot at 0 with empty initials, and the
            // next pair still loads.
            GameHarness.writeHighScores("AAA", "lots", "BBB", "800");
            RalroDex game = new RalroDex();
            game.getHighScores();
            assertEquals(0, game.highScores[0]);
            assertEquals("", game.highScoreInitials[0]);
            assertEquals(800, game.highScores[1]);
            assertEquals("BBB", game.highScoreInitials[1]);
        }

        @Test
        void withNoFileTheFirstScoreQualifiesAndCreatesIt() throws Exception {
            Files.deleteIfExists(GameHarness.HIGH_SCORES);
            RalroDex game = new RalroDex();
            // When the file is missing, getHighScores shows a dialog naming it. It runs on another
            // thread so the test can answer that dialog.
            CompletableFuture<Void> reading = CompletableFuture.runAsync(game::getHighScores);
            assertTrue(GameHarness.answerDialog(null).contains("highscores.dat"));
            reading.get();
            assertTrue(game.didPlayerGetHiScore(1));
            game.writeScoresToFile(1, "ONE");
            // Each slot is written as an initials line and then a score line, and unfilled slots
            // come out as "null" and "0".
            assertEquals(List.of("ONE", "1", "null", "0", "null", "0", "null", "0", "null", "0"),
                    Files.readAllLines(GameHarness.HIGH_SCORES));
        }
    }
