/*
 * A stronger cruiser tagged type II; it shares the Cruiser description, so battle's pairing rules
 * treat both alike.
 */
package ralrodex;

    public class Cruiser_II extends WarShip {
        
        public Cruiser_II() {
            shipAttack = 79;
            aircraftAttack = 39;
            defenseModifier = 0.49;
            description = "Cruiser";
            type = "II";
        }
    
    }
