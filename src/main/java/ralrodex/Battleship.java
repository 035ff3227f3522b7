/*
 * Sets up a gun-heavy ship with high defense and no fighters beyond the inactive placeholder.
 */
package ralrodex;

    public class Battleship extends WarShip {
        
        public Battleship() {
            shipAttack = 100;
            aircraftAttack = 20;
            defenseModifier = .55;
            description = "Battleship";
        }
    
    }
