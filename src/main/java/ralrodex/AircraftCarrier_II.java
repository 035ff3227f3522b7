/*
 * A stronger carrier with better guns, defense and fighters; each of its 100 fighters starts at
 * 0.1 experience, which raises the dogfight hit chance from 0.5 to 0.7.
 */
package ralrodex;

    public class AircraftCarrier_II  extends WarShip {
        
        public AircraftCarrier_II() {
            fighters = new Fighter[100];
            carrysAircraft = true;
            aircraft = 100;
            shipAttack = 10;
            aircraftAttack = 10;
            defenseModifier = 0.19;
            description = "Aircraft Carrier";
            type = "II";
            fighterAccuracy = 0.40;
            
            for(int i = 0; i < fighters.length; i++) {
                fighters[i] = new Fighter();
                fighters[i].experienceLevel += 0.1;
            }
        }
    
    }
