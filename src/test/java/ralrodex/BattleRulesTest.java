/*
 * Checks the exchange rules of WarShip.battle and the Fighter helpers by building ships directly,
 * with no game screen. battle takes the player's ship first and the computer's second, and the
 * ship it is called on varies between calls. The tests read both its returned text and the static
 * RalroDex.computerStatus, which each battle overwrites, so every status check has to follow the
 * call that set it. Where a roll cannot be pinned, such as a critical hit or a ram, a test loops
 * until the rarer branch shows and checks the common branch on every pass.
 */
package ralrodex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

    /**
     * The rules WarShip.battle and Fighter resolve an exchange by. Evasion is set to 0 wherever an
     * outcome would otherwise hang on a roll, and what is left to chance is asserted for every
     * roll.
     */
    class BattleRulesTest {

        /**
         * Generic so that callers keep the concrete type and can read fields such as ammo or
         * fighters; evasion 0 means no evade roll can succeed, so results turn on the damage rules
         * alone.
         */
        static <T extends WarShip> T steady(T ship) {
            ship.evasionFactor = 0.0;
            return ship;
        }

        @Test
        void destroyerWithAmmoSinksPairedSubmarineOnEitherSide() {
            // Player destroyer against computer submarine: the sub sinks, the destroyer takes no
            // damage, and one shot takes its ammo from 20 to 19.
            Destroyer destroyer = steady(new Destroyer());
            Submarine sub = steady(new Submarine());
            destroyer.battle(destroyer, sub);
            assertEquals(0, sub.hull);
            assertEquals(100, destroyer.hull);
            assertEquals(19, destroyer.ammo);
            assertTrue(RalroDex.computerStatus.contains("COMPUTER'S Submarine was sunk!"));

            // The same pairing with the sides swapped, checked through the returned text rather
            // than computerStatus.
            Submarine playerSub = steady(new Submarine());
            Destroyer computerDestroyer = steady(new Destroyer());
            String result = computerDestroyer.battle(playerSub, computerDestroyer);
            assertEquals(0, playerSub.hull);
            assertEquals(100, computerDestroyer.hull);
            assertTrue(result.contains("Submarine was sunk!"));

            // out of ammo, a destroyer keeps its ammo at 0 and tries to ram instead
            Destroyer empty = steady(new Destroyer());
            // No ammo forces the ram branch; the text is lowercased so the check holds however the
            // ram message is capitalised.
            empty.ammo = 0;
            assertTrue(empty.battle(empty, steady(new Submarine())).toLowerCase().contains("ram"));
            assertEquals(0, empty.ammo);
            Destroyer emptyComputer = steady(new Destroyer());
            emptyComputer.ammo = 0;
            // On the computer side the ram message lands in computerStatus, so that field is read
            // instead of the return value.
            emptyComputer.battle(steady(new Submarine()), emptyComputer);
            assertTrue(RalroDex.computerStatus.toLowerCase().contains("ram"));
            assertEquals(0, emptyComputer.ammo);
        }

        @Test
        void battleshipCruiserAndCarrierCannotHitASubmarineWhileItHitsThem() {
            // Each big ship gets a 1000 hull so that one hit from the submarine cannot sink it,
            // and any drop below 1000 proves the hit landed.
            for (WarShip big : new WarShip[] {new Battleship(), new Cruiser(), new AircraftCarrier()}) {
                steady(big).hull = 1000;
                Submarine sub = steady(new Submarine());
                // The player's big ship against a computer submarine; the sub's hull has to stay
                // at 100.
                sub.battle(big, sub);
                assertEquals(100, sub.hull, big.description + " hit a submarine");
                assertTrue(big.hull < 1000, "the submarine did not hit the " + big.description);

                // A fresh sub with the big ship's hull reset, so the swapped pairing is judged
                // from the same starting numbers.
                Submarine playerSub = steady(new Submarine());
                big.hull = 1000;
                big.battle(playerSub, big);
                assertEquals(100, playerSub.hull, big.description + " hit back a submarine");
                assertTrue(big.hull < 1000);
            }
        }

        @Test
        void gunDamageIsAttackLessDefenseTruncatedOrAFlatCriticalHundred() {
            Destroyer destroyer = steady(new Destroyer());
            Battleship battleship = steady(new Battleship());
            String result = battleship.battle(destroyer, battleship);
            // 30 - 30 * 0.55 = 13.5, truncated to 13; a critical hit deals 100 and sinks
            if (battleship.hull == 0) {
                assertTrue(result.contains("COMPUTER'S Battleship took a critical hit!"));
            } else {
                assertEquals(87, battleship.hull);
                assertTrue(RalroDex.computerStatus.contains("COMPUTER'S Battleship took 13 damage."));
            }
            // the battleship's 100 sinks the destroyer, critical or not
            assertEquals(0, destroyer.hull);
            assertTrue(result.contains("PLAYER'S Destroyer was sunk!"));
            // Each side fires once, so both ships go from 20 rounds to 19.
            assertEquals(19, destroyer.ammo);
            assertEquals(19, battleship.ammo);
        }

        @Test
        void criticalHitDealsHundredWhateverTheDefense() {
            // the attacker's evasion keeps the target from firing back
            Cruiser attacker = new Cruiser();
            attacker.evasionFactor = 1.0;
            // A run that never produces a critical fails the test; every non-critical pass has to
            // match the fixed regular damage exactly.
            for (int tries = 0; tries < 1000; tries++) {
                // A fresh target with a 1000 hull on each pass, so neither a critical nor a
                // regular hit sinks it.
                Battleship target = steady(new Battleship());
                target.hull = 1000;
                // The attacker is reused, so its ammo is refilled before each pass.
                attacker.ammo = 20;
                String result = target.battle(attacker, target);
                if (result.contains("took a critical hit")) {
                    // A critical deals a flat 100 whatever the defense: 1000 - 100 = 900.
                    assertEquals(900, target.hull);
                    return;
                }
                // The regular damage of a cruiser against a battleship is 31, leaving 969.
                assertEquals(1000 - 31, target.hull);
            }
            throw new AssertionError("no critical hit in 1000 exchanges");
        }

        @Test
        void anEvadingShipDeniesOnlyItsOpponentsAttack() {
            Battleship player = steady(new Battleship());
            Cruiser computer = new Cruiser();
            computer.evasionFactor = 1.0;
            // Player battleship against an evading computer cruiser.
            String result = computer.battle(player, computer);
            assertTrue(result.contains("COMPUTER Cruiser EVADES!"));
            assertEquals(100, computer.hull);
            // The player's ammo stays at 20 and the cruiser's hull at 100, so the player did not
            // fire, while the cruiser's own shot still lands.
            assertEquals(20, player.ammo);
            assertTrue(player.hull < 100, "the evading cruiser still fires");
        }

        @Test
        void aShipOutOfAmmoRamsWithItsRemainingHull() {
            // The player cannot be hit at evasion 1.0, but whether a ram lands is still rolled, so
            // the test loops.
            for (int tries = 0; tries < 200; tries++) {
                Cruiser player = new Cruiser();
                player.evasionFactor = 1.0;
                player.ammo = 0;
                player.hull = 40;
                Cruiser computer = steady(new Cruiser());
                computer.hull = 70;
                String result = computer.battle(player, computer);
                // A ram trades hulls: the player's 40 comes off the computer's 70, leaving 30, and
                // the rammer is lost.
                if (result.contains("RAMMED!")) {
                    assertEquals(0, player.hull);
                    assertEquals(30, computer.hull);
                    return;
                }
                assertTrue(result.contains("tried to ram but MISSED!"));
                // A missed ram leaves the computer's hull at 70.
                assertEquals(70, computer.hull);
            }
            throw new AssertionError("no ram in 200 exchanges");
        }

        @Test
        void airStrikeHitsBeforeTheGunsAndASunkShipDoesNotFireBack() {
            AircraftCarrier carrier = steady(new AircraftCarrier());
            for (Fighter fighter : carrier.fighters) {
                // Accuracy 1.0 makes every fighter's strike on a ship land.
                fighter.vsShipAccuracy = 1.0;
            }
            Destroyer destroyer = steady(new Destroyer());
            // With no anti-aircraft attack the destroyer downs no fighters, so the full strike
            // lands.
            destroyer.aircraftAttack = 0;
            destroyer.battle(carrier, destroyer);
            assertEquals(0, destroyer.hull);
            // startsWith shows the sinking is the first thing reported.
            assertTrue(RalroDex.computerStatus.startsWith("COMPUTER'S Destroyer was sunk!"));
            assertEquals(100, carrier.hull);
            assertEquals(20, carrier.ammo, "guns fire only at a ship still afloat");
            // The fighter that hit gains one 0.05 step of experience.
            assertEquals(0.05, carrier.fighters[0].experienceLevel, 1e-9);
        }

        @Test
        void antiAircraftFireDownsFightersButNeverLoopsPastTheLast() {
            AircraftCarrier carrier = steady(new AircraftCarrier());
            // Only fighter 0 stays operational.
            for (int i = 1; i < carrier.fighters.length; i++) {
                carrier.fighters[i].operational = false;
            }
            Battleship battleship = steady(new Battleship());
            // An anti-aircraft value far above what one fighter can survive; the test passes only
            // if battle returns once that last fighter is down.
            battleship.aircraftAttack = 1000;
            battleship.battle(carrier, battleship);
            assertEquals(0, carrier.fighters[0].howManyOperationalFighters(carrier.fighters));
        }

        @Test
        void dogfightPublishesLossesAndAHitOnTheLastRoundRetreatsAndRearms() {
            Fighter[] player = {new Fighter()};
            Fighter[] computer = {new Fighter(), new Fighter()};
            // The player's single fighter always hits and the computer's fighters never do.
            player[0].vsFighterAccuracy = 1.0;
            // With one round, the fighter's shot is its last, which triggers the retreat and the
            // rearm to 4.
            player[0].ammo = 1;
            computer[0].vsFighterAccuracy = 0.0;
            computer[1].vsFighterAccuracy = 0.0;
            player[0].dogfight(player, computer);
            assertEquals("0 PLAYER fighters destroyed in dogfight!", RalroDex.playerFighterResults);
            assertEquals("1 COMPUTER fighters destroyed in dogfight!", RalroDex.pcFighterResults);
            assertTrue(player[0].retreat);
            assertEquals(4, player[0].ammo);
            assertEquals(0.05, player[0].experienceLevel, 1e-9);
            // Only one computer fighter is downed, so the second stays operational.
            assertTrue(computer[1].operational);
        }

        @Test
        void fighterHelpersCountFindAndDestroyOnlyOperationalFighters() {
            Fighter[] fighters = new Fighter[5];
            for (int i = 0; i < 5; i++) {
                fighters[i] = new Fighter();
                // Fighters 1, 3 and 4 are operational; the retreat flag on 3 leaves it counted, so
                // the count is 3.
                fighters[i].operational = (i == 1 || i == 3 || i == 4);
            }
            fighters[3].retreat = true;
            Fighter helper = fighters[0];
            assertEquals(3, helper.howManyOperationalFighters(fighters));
            assertEquals(1, helper.findAFighter(0, fighters));
            assertEquals(4, helper.findAFighter(2, fighters));
            // Three calls against three operational fighters leave none, so no call spends itself
            // on a fighter that is already down.
            helper.destroyRandomTarget(fighters);
            helper.destroyRandomTarget(fighters);
            helper.destroyRandomTarget(fighters);
            assertEquals(0, helper.howManyOperationalFighters(fighters));
        }

        @Test
        void experienceStopsGrowingAtPointTwo() {
            Fighter fighter = new Fighter();
            for (int i = 0; i < 10; i++) {
                // At 0.05 a step, ten increases would reach 0.5, but growth stops at 0.2.
                fighter.increaseExperience();
            }
            assertEquals(0.2, fighter.experienceLevel, 1e-9);
        }
    }
