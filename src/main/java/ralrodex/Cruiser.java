/*
 * Sets cruiser gun, anti-aircraft and defense values, keeping WarShip's default evasion and ammo.
 */
package ralrodex;

    public class Cruiser extends WarShip {
        
        public Cruiser() {
            shipAttack = 70;
            aircraftAttack = 28;
            defenseModifier = .4;
            description = "Cruiser";
        }
    
    }
