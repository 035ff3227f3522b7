/*
 * Sets up a destroyer with 20 percent evasion; its description lets battle sink a paired Submarine
 * outright.
 */
package ralrodex;

    public class Destroyer extends WarShip {
        
        public Destroyer() {
            shipAttack = 30;
            killsSubs = true;
            aircraftAttack = 10;
            description = "Destroyer";
            evasionFactor = 0.2;
        }
    
    }
