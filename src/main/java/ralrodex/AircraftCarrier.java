/*
 * Sets up a carrier whose fighters array holds 100 fresh fighters, replacing WarShip's single
 * inactive placeholder, so battle runs dogfights and air strikes for it.
 */
package ralrodex;

    public class AircraftCarrier extends WarShip {
        
        public AircraftCarrier() {
            fighters = new Fighter[100];
            carrysAircraft = true;
            aircraft = 100;
            shipAttack = 5;
            aircraftAttack = 5;
            defenseModifier = .15;
            description = "Aircraft Carrier";
            fighterAccuracy = 0.3;
            
            for(int i = 0; i < fighters.length; i++) {
                fighters[i] = new Fighter();
            }
        }
    
    }
