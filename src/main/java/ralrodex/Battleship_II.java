/*
 * A Battleship variant with higher attack and defense; battle matches it as a Battleship by its
 * description.
 */
package ralrodex;

    public class Battleship_II extends WarShip {
        
        public Battleship_II() {
            shipAttack = 115;
            aircraftAttack = 25;
            defenseModifier = .64;
            description = "Battleship";
            type = "II";
        }
    
    }
