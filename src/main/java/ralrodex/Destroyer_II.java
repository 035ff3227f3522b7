/*
 * A Destroyer variant with more attack and 30 percent evasion, still matched as a Destroyer by
 * description in battle.
 */
package ralrodex;

    public class Destroyer_II extends WarShip {
        
        public Destroyer_II() {
            shipAttack = 40;
            killsSubs = true;
            aircraftAttack = 20;
            description = "Destroyer";
            type = "II";
            evasionFactor = 0.3;
        }
    
    }
