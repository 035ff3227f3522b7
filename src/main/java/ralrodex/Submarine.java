/*
 * Sets up a submarine with 100 gun attack and 10 ammo; only Destroyers and Submarines may fire on
 * it.
 */
package ralrodex;

    public class Submarine extends WarShip {
        
        public Submarine() {
            killsSubs = true;
            isSub = true;
            
            shipAttack = 100;
            description = "Submarine";
            ammo = 10;
        }
    
    }
