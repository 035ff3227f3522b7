/*
 * A Submarine variant with 110 attack, 12 ammo and 20 percent evasion, up from WarShip's default 5
 * percent.
 */
package ralrodex;

    public class Submarine_II extends WarShip {
        
        public Submarine_II() {
            killsSubs = true;
            isSub = true;
            
            shipAttack = 110;
            description = "Submarine";
            type = "II";
            evasionFactor = 0.2;
            ammo = 12;
        }
    
    }
