/*
 * Models one carrier aircraft and also hosts the helpers that work on whole fighter arrays;
 * WarShip.battle calls them through a ship's fighters[0], which is why every ship keeps at least
 * one element. dogfight pits two arrays against each other round by round: each shot spends one of
 * four rounds of ammo, a hit marks the target non-operational, and a fighter with empty ammo is
 * refilled and set to retreat. howManyOperationalFighters, destroyRandomTarget and findAFighter
 * let the air-strike code count, thin out and walk the operational fighters by position.
 * Experience earned from hits raises only dogfight accuracy; strikes on ships always use
 * vsShipAccuracy unchanged.
 */
package ralrodex;

    public class Fighter {
        public boolean operational = true;
        /**
         * The base dogfight hit chance: a shot hits when Math.random() is at or below this value
         * plus twice experienceLevel.
         */
        double vsFighterAccuracy = 0.5;
        /**
         * Read by battle's air strike as a chance out of 100; at 0.25, rolls 75 to 99 hit.
         */
        double vsShipAccuracy = 0.25;
        /**
         * Upper bound of one strike hit before the target's defense, so battle rolls damage from 1
         * to 15.
         */
        int shipAttack = 15;
        /**
         * Added twice to vsFighterAccuracy in dogfight; battle's strikes on ships ignore it.
         */
        double experienceLevel = 0.0;
        /**
         * Shots per sortie in dogfight; reaching 0 triggers a refill and a retreat.
         */
        int ammo = 4;
        /**
         * Set when a dogfight uses the last round. A retreated fighter stays operational, so it
         * still counts for howManyOperationalFighters and air strikes, but dogfight skips it.
         */
        boolean retreat = false;
        
        public void decreaseAmmo() {
            ammo--;
        }
        
        public void replenishAmmo() {
            ammo = 4;
        }
        
        /**
         * Grows in 0.05 steps only while below 0.2, so after four hits a fresh fighter's dogfight
         * hit chance rises from 0.5 to about 0.9.
         */
        public void increaseExperience() {
            if(experienceLevel < 0.2) {
                experienceLevel += 0.05;
            }
        }
        
        /**
         * Runs rounds until one side has no operational, non-retreating fighters. Results are
         * published through the static fields on RalroDex.
         */
        public String dogfight(Fighter playerFighters[], Fighter computerFighters[]) {
            boolean battleOver = false;
            int playerFightersEngaged = 0;
            int pcFightersEngaged = 0;
            // A fighter fires at most once per round; these flags are cleared at the top of each
            // round.
            boolean playerTakenAShotThisTurn[] = new boolean[playerFighters.length];
            boolean pcTakenAShotThisTurn[] = new boolean[computerFighters.length];
            double playerShot = 0.0;
            double computerShot = 0.0;
            int playerFightersDestroyed = 0;
            int computerFightersDestroyed = 0;
            String ActionString = "";
            
            // Every round in which both sides are engaged fires at least one shot, and each
            // fighter's ammo is finite, so a side eventually starts a round with zero engaged
            // fighters, which ends the loop after that round fires nothing.
            while(!battleOver) {
                playerFightersEngaged = 0;
                pcFightersEngaged = 0;
                
                for (int i = 0; i < playerTakenAShotThisTurn.length; i++) { playerTakenAShotThisTurn[i] = false; }
                for (int k = 0; k < pcTakenAShotThisTurn.length; k++) { pcTakenAShotThisTurn[k] = false; }
                
                //first assess how many fighters each side has left to fight with
                for(int i = 0; i < playerFighters.length; i++) {
                    if((playerFighters[i].operational == true) && (playerFighters[i].retreat == false)) {
                        playerFightersEngaged++;
                    }
                }
                
                for(int k = 0; k < computerFighters.length; k++) {
                    if((computerFighters[k].operational == true) && (computerFighters[k].retreat == false)) {
                        pcFightersEngaged++;
                    }
                }
            
                boolean allPlayerFightersTookAShot = false;
                boolean allPcFightersTookAShot = false;
                int playerFighterID = -1;
                int pcFighterID = -1;
            
                // The engaged counts come from the start of the round and are not refreshed. The
                // loop stops once a side finds no unfired fighter, but in that step the other side
                // still fires. Example: 3 versus 5 with no hits: three steps fire both ways, the
                // fourth fires only computer fighter 4, and fighter 5 waits.
                while((allPlayerFightersTookAShot == false) && (allPcFightersTookAShot == false) && (pcFightersEngaged > 0) && (playerFightersEngaged > 0)) {
                    playerFighterID = -1;
                
                    //first find the next active player fighter that hasn't shot yet this turn
                    for(int i = 0; i < playerFightersEngaged; i++) {
                        for(int k = 0; k < playerFighters.length; k++) {
                            if( (playerFighters[k].operational == true) && (playerFighters[k].retreat == false) && (playerTakenAShotThisTurn[k] == false) ) {
                                playerFighterID = k;
                                break;
                            }
                        }
                    
                        if(playerFighterID == -1) {
                            allPlayerFightersTookAShot = true;
                        }
                    
                        if(playerFighterID != -1) {
                            break;
                        }
                    }
                
                    pcFighterID = -1;
                
                    //then do the same for computer.  Assign id then target
                    for(int i = 0; i < pcFightersEngaged; i++) {
                        for(int k =0; k < computerFighters.length; k++) {
                            if((computerFighters[k].operational == true) && (computerFighters[k].retreat == false) && (pcTakenAShotThisTurn[k] == false)) {
                                pcFighterID = k;
                                break;
                            }
                        }
                    
                        if(pcFighterID == -1) {
                            allPcFightersTookAShot = true;
                        }
                    
                        if(pcFighterID != -1) {
                            break;
                        }
                    }
                
                    // Each shooter aims at the lowest-index active enemy, so fire concentrates on
                    // one fighter at a time.
                    int playerTargetID = -1;
                    int computerTargetID = -1;
                
                    if(allPlayerFightersTookAShot == false) {
                        for(int j = 0; j < computerFighters.length; j++) {
                            if((computerFighters[j].operational == true) && (computerFighters[j].retreat != true)) {
                                playerTargetID = j;
                                break;
                            }
                        }
                    }
                
                    if(allPcFightersTookAShot == false) {
                        for(int j = 0; j < playerFighters.length; j++) {
                            if((playerFighters[j].operational == true) && (playerFighters[j].retreat != true)) {
                                computerTargetID = j;
                                break;
                            }
                        }
                    }
                
                    // Both shooters are chosen before either shot resolves, so a computer fighter
                    // downed by the player's shot in this step still fires its own shot below.
                    playerShot = Math.random();
                    computerShot = Math.random();
                
                    if((playerTargetID != -1) && (playerFighterID != -1)) {  //so if there's a target and fighter that is still active to shoot...
                        playerFighters[playerFighterID].decreaseAmmo();
                        playerTakenAShotThisTurn[playerFighterID] = true;
                    
                        // Example: experience 0.1 gives 0.5 + 0.2 = 0.7, so a roll of 0.65 hits
                        // and a roll of 0.75 misses.
                        if(playerShot <= playerFighters[playerFighterID].vsFighterAccuracy + (playerFighters[playerFighterID].experienceLevel * 2)) {
                        //so if the random shot indicates a hit, then...
                            computerFighters[playerTargetID].operational = false;
                            pcTakenAShotThisTurn[playerTargetID] = true;
                            computerFightersDestroyed++;
                            playerFighters[playerFighterID].increaseExperience();
                        }
                        
                        // Retreat triggers once the last round is spent, hit or miss. It
                        // removes the fighter from the engaged counts, and its ammo is
                        // refilled for later.
                        if(playerFighters[playerFighterID].ammo == 0) {
                            playerFighters[playerFighterID].replenishAmmo();
                            playerFighters[playerFighterID].retreat = true;
                        }
                    }
                
                    // The computer's shot mirrors the player's and resolves second, so the player
                    // fighter it downs has usually already fired in this step.
                    if((computerTargetID != -1) && (pcFighterID != -1)) {
                        computerFighters[pcFighterID].decreaseAmmo();
                        pcTakenAShotThisTurn[pcFighterID] = true;
                        if(computerShot <= computerFighters[pcFighterID].vsFighterAccuracy + (computerFighters[pcFighterID].experienceLevel * 2)) {
                            playerFighters[computerTargetID].operational = false;
                            playerTakenAShotThisTurn[computerTargetID] = true;
                            playerFightersDestroyed++;
                            
                            computerFighters[pcFighterID].increaseExperience();
                        }
                        
                        if(computerFighters[pcFighterID].ammo == 0) {
                            computerFighters[pcFighterID].replenishAmmo();
                            computerFighters[pcFighterID].retreat = true;
                        } 
                    }
                }
            
                if( (playerFightersEngaged == 0) || (pcFightersEngaged == 0) ) {
                    battleOver = true;
                }
            
            }
            // playerFightersDestroyed counts player losses and computerFightersDestroyed counts
            // computer losses from this call only; each assignment replaces the previous RalroDex
            // message.
            RalroDex.playerFighterResults = (Integer.toString(playerFightersDestroyed) + " PLAYER fighters destroyed in dogfight!");
            RalroDex.pcFighterResults = (Integer.toString((computerFightersDestroyed)) + " COMPUTER fighters destroyed in dogfight!");
            return ActionString;
        }
        
        /**
         * Counts by operational alone, so retreated fighters count. A non-carrier's placeholder
         * fighter is non-operational and gives 0, which is how battle skips air combat for ships
         * without aircraft.
         */
        public int howManyOperationalFighters(Fighter fighterArray[]) {
            int operationalFighters = 0;
            
            for(int i = 0; i < fighterArray.length; i++) {
                if(fighterArray[i].operational == true) {
                    operationalFighters++;
                }
            }
            return operationalFighters;
        }
        
        /**
         * Rerolls uniform indices until one lands on an operational fighter, which it downs, and
         * retreated fighters can be picked. With no operational fighter the loop never ends, so
         * callers must first see a count above zero, as battle does.
         */
        public void destroyRandomTarget(Fighter fighters[]) {
            int targetID = -1;
            int guess = 0;
            
            while(targetID == -1) {
                guess = (int)(fighters.length * Math.random());
                
                if(fighters[guess].operational == true) {
                    fighters[guess].operational = false;
                    targetID = guess;
                }
            }
            
        }
        
        /**
         * num is zero-based among operational fighters, counted from index 0. Example: flags
         * F,T,F,T with num 1: index 1 raises howManyToFind to 1 and index 3 matches, so the result
         * is 3. num must be below the operational count; otherwise count runs past the array end
         * and throws ArrayIndexOutOfBoundsException.
         */
        public int findAFighter(int num, Fighter fighter[]) {
            int fighterID = -1;
            int count = 0;
            int howManyToFind = 0;
            
            //returns the index of the num-th operational fighter
            while(fighterID == -1) {
                if(fighter[count].operational == true) {
                    if(num == howManyToFind) {
                        fighterID = count;
                    }
                    else {
                        howManyToFind++;
                    }
                }
                count++;
            }
            
            return fighterID;
        }
        
        
    }
