/*
 * Holds the stats that every ship type shares and resolves one exchange between a player ship and
 * a computer ship. Subclass constructors run after this constructor and overwrite the fields they
 * need; carriers replace the one-element fighters array with 100 fighters. battle changes both
 * ships in place (hull, ammo, aircraft and each fighter's state) and reports through its returned
 * string plus RalroDex.computerStatus, so both must be read to see a full outcome. It relies on
 * Fighter's array helpers, always called through fighters[0], and on the exact description strings
 * the subclasses set.
 */
package ralrodex;

    public class WarShip {
        /**
         * Starts at 100. battle sets it to exactly 0 whenever it drops to 0 or below, and any
         * value of 0 or less counts as sunk.
         */
        public int hull = 100;
        /**
         * Gun damage before defense: a normal hit deals shipAttack minus shipAttack times the
         * target's defenseModifier, truncated.
         */
        public int shipAttack = 0;
        /**
         * Used only on defense, as the number of anti-aircraft rounds fired at an attacker's
         * fighters in battle.
         */
        public int aircraftAttack = 0;
        /**
         * The fraction removed from each incoming gun or fighter hit; critical hits ignore it.
         */
        public double defenseModifier = 0.0;
        /**
         * Exposed through getters, as are carrysAircraft and isSub, but battle decides pairings
         * from description instead.
         */
        public boolean killsSubs = false;
        public boolean carrysAircraft = false;
        /**
         * Tracked apart from the fighters array: fighter losses in battle change only the
         * fighters, and this count is zeroed when gunfire or a Destroyer sinks the ship.
         */
        public int aircraft = 0;
        public boolean isSub = false;
        /**
         * Matched by exact text in battle's pairing rules, so a new ship type gets those rules
         * only by reusing one of the existing strings.
         */
        public String description = "Undefined";
        public double fighterAccuracy = 0.0;
        /**
         * A variant tag that battle never reads, so _II ships follow the same rules as their base
         * type.
         */
        public String type = "I";
        /**
         * Chance per exchange of avoiding enemy air strikes and gunfire: 0.05 becomes 5, and rolls
         * 95 to 99 out of 0 to 99 evade. Ramming is not affected.
         */
        public double evasionFactor = 0.05;
        /**
         * Gun shots available: each gun shot or Destroyer kill spends one, and at 0 the ship can
         * only try to ram.
         */
        public int ammo = 20;
        /**
         * A one-element default, so fighters[0] always exists as the receiver for Fighter's array
         * helpers.
         */
        public Fighter fighters[] = new Fighter[1];
        
        public WarShip() {
            hull = 100;
            shipAttack = 0;
            aircraftAttack = 0;
            defenseModifier = 0.0;
            killsSubs = false;
            carrysAircraft = false;
            aircraft = 0;
            isSub = false;
            description = "Undefined";
            // The placeholder is made non-operational, so ships without aircraft report zero
            // fighters and skip dogfights and strikes.
            fighters[0] = new Fighter();
            fighters[0].operational = false;
        }

        public int getHull() {
            return hull;
        }

        public void setHull(int hull) {
            this.hull = hull;
        }

        public int getShipAttack() {
            return shipAttack;
        }
        
        public int getAircraftAttack() {
            return aircraftAttack;
        }

        public double getDefenseModifier() {
            return defenseModifier;
        }

        public boolean isKillsSubs() {
            return killsSubs;
        }

        public boolean isCarrysAircraft() {
            return carrysAircraft;
        }

        public int getAircraft() {
            return aircraft;
        }

        public void setAircraft(int aircraft) {
            this.aircraft = aircraft;
        }

        public boolean isIsSub() {
            return isSub;
        }

        public String getDescription() {
            return description;
        }
        
        /**
         * Resolves one exchange. Player messages go into the returned string, computer messages
         * into RalroDex.computerStatus, which is cleared here each call. Order: evasion,
         * pairing rules, dogfight, air strikes, guns or sub kill, then ramming.
         */
        public String battle(WarShip playerShip, WarShip computerShip) {
            // Both flags start true and are only ever cleared, by evasion, pairing rules, sinking
            // or empty ammo.
            boolean playerGetsToAttack = true;
            boolean pcGetsToAttack = true;
            boolean tookCriticalHit = false;
            String actionString = "";
            RalroDex.computerStatus = "";
            int damage = 0;
            int aircraftHit = 0;
            int didPilotHit = 0;
            int fighterDamage = 0;
            int computerEvasion = 0;
            int playerEvasion = 0;
            int pilotAccuracy = 0;
            int pcFighterDamage = 0;
            int playerEvade = (int)(Math.random()*100);
            int computerEvade = (int)(Math.random()*100);
            
            playerEvasion = (int)(playerShip.evasionFactor * 100);
            computerEvasion = (int)(computerShip.evasionFactor * 100);
            
            // Player evasion cancels the computer's attack, not the player's; the computer's
            // evasion below works the same way.
            if(playerEvade >= (100 - playerEvasion)) {
                pcGetsToAttack = false;
                actionString += "PLAYER " + playerShip.getDescription() + " EVADES! ";
            }
            
            if(computerEvade >= (100 - computerEvasion)) {
                playerGetsToAttack = false;
                actionString += "COMPUTER " + computerShip.getDescription() + " EVADES! ";
            }
            
            // Pairing rules match descriptions, so _II ships behave like their base. Net effect:
            // Battleships, Cruisers and Carriers can't hit Submarines, Submarines can't hit
            // Destroyers, and in Submarine versus Submarine both sides may attack.
            if(playerShip.description.equals("Submarine") && computerShip.description.equals("Destroyer")) {
                playerGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Battleship") && computerShip.description.equals("Submarine")) {
                playerGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Cruiser") && computerShip.description.equals("Submarine")) {
                playerGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Aircraft Carrier") && computerShip.description.equals("Submarine")) {
                playerGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Submarine") && computerShip.description.equals("Battleship")) {
                pcGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Submarine") && computerShip.description.equals("Aircraft Carrier")) {
                pcGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Submarine") && computerShip.description.equals("Cruiser")) {
                pcGetsToAttack = false;
            }
            
            if(playerShip.description.equals("Destroyer") && computerShip.description.equals("Submarine")) {
                pcGetsToAttack = false;
            }
            
            // The dogfight runs whenever both sides have operational fighters, regardless of
            // evasion or pairing, so fighters clash even when neither ship may attack.
            if((playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters) > 0) && (computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters) > 0)) {
                //dogfight and set actionstring
                actionString = actionString +   playerShip.fighters[0].dogfight(playerShip.fighters, computerShip.fighters);
                
            }
            
            // Air strikes, guns and the Destroyer kill all sit inside this block; ramming further
            // down runs even when both flags are false.
            if(playerGetsToAttack || pcGetsToAttack) {
            
                if(playerGetsToAttack) { 
                    if(playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters) > 0) {  //Only do this attack if there are operational fighters
                    
                        //first, computer anti-aircraft gets three 20% chances per point of aircraftAttack to destroy a random player fighter
                        double computerAA = 0.0;
                    
                        // Example: a Battleship's aircraftAttack of 20 makes 60 rolls, so about 12
                        // attacking fighters are expected to fall before the strike; the loop
                        // quits early once none are left.
                        for(int i = 0; i < computerShip.aircraftAttack; i++) {
                            computerAA = Math.random();
                        
                            if(computerAA <= .2) {
                                playerShip.fighters[0].destroyRandomTarget(playerShip.fighters);
                                if(playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters) == 0) {
                                    break;
                                }
                            }
                            
                            computerAA = Math.random();
                        
                            if(computerAA <= .2) {
                                playerShip.fighters[0].destroyRandomTarget(playerShip.fighters);
                                if(playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters) == 0) {
                                    break;
                                }
                            }
                            
                            computerAA = Math.random();
                        
                            if(computerAA <= .2) {
                                playerShip.fighters[0].destroyRandomTarget(playerShip.fighters);
                                if(playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters) == 0) {
                                    break;
                                }
                            }
                        }
                    
                        //Next, each surviving fighter attacks the computer ship, damage based on fighter shipAttack and accuracy (vs ship)
                    
                        fighterDamage = 0;
                        int fighterID = 0;
                        // The bound is re-read on each pass, but nothing in the loop downs a
                        // fighter, so it stays fixed while findAFighter(i) walks the operational
                        // fighters in order.
                        for(int i = 0; i < playerShip.fighters[0].howManyOperationalFighters(playerShip.fighters); i++) {  //only looping through operational fighters
                            fighterID = playerShip.fighters[0].findAFighter(i, playerShip.fighters);
                            didPilotHit = (int)(Math.random()*100);
                            pilotAccuracy = (int)(playerShip.fighters[fighterID].vsShipAccuracy*100);  //to check pilot accuracy
                            
                            // With vsShipAccuracy 0.25, rolls 75 to 99 hit; experience does not
                            // change this.
                            if(didPilotHit >= (100 - pilotAccuracy)) {  //if that pilot hit the enemy ship...
                                // Example: a roll of 15 against a Battleship (0.55) loses
                                // (int)8.25 = 8, so 7 damage lands.
                                aircraftHit = (int)((Math.random() * playerShip.fighters[fighterID].shipAttack)+1);
                                aircraftHit -= (int)(aircraftHit * (computerShip.defenseModifier));
                                fighterDamage += aircraftHit;
                                playerShip.fighters[fighterID].increaseExperience();
                            }
                        }
                        // Strike damage lands all at once after every fighter has rolled;
                        // fighterDamage keeps the total for the damage message below.
                        computerShip.hull -= fighterDamage;
                        
                        // A computer ship sunk here still launches its own air strike next,
                        // because that block checks only pcGetsToAttack; its guns are stopped by
                        // the hull check further down.
                        if(computerShip.hull <= 0) {
                            computerShip.hull = 0;
                            RalroDex.computerStatus += ("COMPUTER'S " + computerShip.description + " was sunk!");
                        }
                    }
                }
            
                //do same as above for computer fighters attacking player ships
                
                if(pcGetsToAttack) {
                    if(computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters) > 0) {
                        double playerAA = 0.0;
                    
                        // Mirrors the player's strike: the player's aircraftAttack sets how many
                        // triple rolls hit the computer's fighters.
                        for(int i = 0; i < playerShip.aircraftAttack; i++) {
                            playerAA = Math.random();
                        
                            if(playerAA <= .2) {
                                computerShip.fighters[0].destroyRandomTarget(computerShip.fighters);
                                if(computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters) == 0) {
                                    break;
                                }
                            }
                            
                            playerAA = Math.random();
                        
                            if(playerAA <= .2) {
                                computerShip.fighters[0].destroyRandomTarget(computerShip.fighters);
                                if(computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters) == 0) {
                                    break;
                                }
                            }
                            
                            playerAA = Math.random();
                        
                            if(playerAA <= .2) {
                                computerShip.fighters[0].destroyRandomTarget(computerShip.fighters);
                                if(computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters) == 0) {
                                    break;
                                }
                            }
                        }
                    
                        pcFighterDamage = 0;
                        int fighterID = 0;
                        for(int i = 0; i < computerShip.fighters[0].howManyOperationalFighters(computerShip.fighters); i++) {  //only looping through operational fighters
                            fighterID = computerShip.fighters[0].findAFighter(i, computerShip.fighters);
                            didPilotHit = (int)(Math.random()*100);
                            pilotAccuracy = (int)(computerShip.fighters[fighterID].vsShipAccuracy*100);  //to check pilot accuracy
                            
                            if(didPilotHit >= (100 - pilotAccuracy)) {  //if that pilot hit the enemy ship...
                                aircraftHit = (int)((Math.random() * computerShip.fighters[fighterID].shipAttack)+1);
                                aircraftHit -= (int)(aircraftHit * (playerShip.defenseModifier));
                                pcFighterDamage += aircraftHit;
                                computerShip.fighters[fighterID].increaseExperience();
                            }
                        }
                        playerShip.hull -= pcFighterDamage;
                        
                        if(playerShip.hull <= 0) {
                            playerShip.hull = 0;
                            actionString += ("PLAYERS'S " + playerShip.description + " was sunk!");
                        }
                    }
                }
            
                //ships that are sunk or out of ammo can't attack
                if(playerShip.hull <= 0 || playerShip.ammo == 0) {
                    playerGetsToAttack = false;
                }
                
                if(computerShip.hull <= 0 || computerShip.ammo == 0) {
                    pcGetsToAttack = false;
                }
                
                //Now to code for destroyer v. sub or sub v. destroyer
            
                if(playerGetsToAttack && playerShip.getDescription().equals("Destroyer") && (computerShip.getDescription().equals("Submarine"))) {
                    // Inside this block, a Destroyer paired with a Submarine sinks it with no
                    // damage roll and spends one ammo. A sub escapes only if its evasion cleared
                    // both flags earlier, and a Destroyer out of ammo is left to ram.
                    computerShip.hull = 0;
                    computerShip.aircraft = 0;
                    playerShip.setAmmo(playerShip.ammo - 1);
                    RalroDex.computerStatus += ("COMPUTER'S " + computerShip.description + " was sunk!");
                }
                else if(pcGetsToAttack && computerShip.getDescription().equals("Destroyer") && (playerShip.getDescription().equals("Submarine"))) {
                    playerShip.hull = 0;
                    playerShip.aircraft = 0;
                    computerShip.setAmmo(computerShip.ammo - 1);
                    actionString += ("PLAYERS'S " + playerShip.description + " was sunk!");
                }
                
                else {
                    if(playerGetsToAttack) {
                        if(computerShip.hull > 0) {
                            // Rolls 95 to 99 (5 percent) are critical hits that deal a flat 100,
                            // ignoring defense, which sinks any ship whose hull is 100 or less.
                            int criticalHit = (int)(Math.random()*100);
                        
                            if (criticalHit >= 95) {
                                damage = 100;
                                actionString += "COMPUTER'S " + computerShip.description + " took a critical hit! ";
                                tookCriticalHit = true;
                            }
                            else {
                                // Example: a Battleship's 100 against a Cruiser's 0.4 deals 100 -
                                // 40 = 60.
                                damage = (int)(playerShip.shipAttack - (playerShip.shipAttack * computerShip.defenseModifier));
                            }
                        
                            // Ammo is spent only when the gun fires, which requires the target to
                            // be still afloat.
                            playerShip.setAmmo(playerShip.ammo - 1);
                        
                            computerShip.hull -= (damage);
                            if(computerShip.hull <= 0) {
                                computerShip.hull = 0;
                                computerShip.aircraft = 0;
                                RalroDex.computerStatus += ("COMPUTER'S " + computerShip.description + " was sunk! ");
                            }
                        
                            else if(tookCriticalHit == false) {
                                // The reported figure adds this exchange's air-strike damage, so
                                // it can exceed the gun hit; after a critical hit no damage figure
                                // is reported.
                                RalroDex.computerStatus += ("COMPUTER'S " + computerShip.description + " took " + Integer.toString(damage + fighterDamage) + " damage. ");
                            }
                        }
                    }
                
                    // Reset so that the computer's shot reports its own critical state; the
                    // computer's damage message uses pcFighterDamage.
                    tookCriticalHit = false;
                    fighterDamage = 0;
                
                    if(pcGetsToAttack) {
                        // Only the player's hull is checked, so a computer ship sunk by the
                        // player's shot just above still fires back in this exchange.
                        if(playerShip.hull > 0) {
                            int criticalHit = (int)(Math.random() * 100);
                        
                            if (criticalHit >= 95) {
                                damage = 100;
                                actionString = actionString + "PLAYER'S " + playerShip.description + " took a critical hit! ";
                                tookCriticalHit = true;
                            }
                            else {
                                damage = (int)(computerShip.shipAttack - (computerShip.shipAttack * playerShip.defenseModifier));
                            }
                        
                            computerShip.setAmmo(computerShip.ammo - 1);
                        
                            playerShip.hull -= (damage);
                            if(playerShip.hull <= 0) {
                                playerShip.hull = 0;
                                playerShip.aircraft = 0;
                                actionString = actionString + "PLAYER'S " + playerShip.description + " was sunk! ";
                            }
                            else if(tookCriticalHit == false) {
                                actionString = actionString + "PLAYER'S " + playerShip.description + " took " + Integer.toString(damage + pcFighterDamage) + " damage. ";
                            }
                        }
                    
                    }
                
                }
                
            }
            
            //now to code for when ships ram each other if no ammo left
            if( (playerShip.ammo == 0) && (playerShip.hull > 0) && (computerShip.hull > 0) ) {
                // ramAttempt is 1 or 2 with equal odds. A hit deals the rammer's whole remaining
                // hull as damage and sinks the rammer. Example: hull 40 ramming hull 70 leaves 30
                // and 0.
                int ramAttempt = (int)(Math.random()*2) + 1;
                
                if(ramAttempt == 1) {
                    computerShip.hull -= playerShip.hull;
                    playerShip.hull = 0;
                    actionString += "PLAYER'S " + playerShip.description + " RAMMED!";
                    if(computerShip.hull <= 0) {
                        computerShip.hull = 0;
                        RalroDex.computerStatus += ("COMPUTER'S " + computerShip.description + " was sunk! ");
                    }
                }
                else {
                    actionString += "PLAYER'S " + playerShip.description + " tried to ram but MISSED!";
                }
            }
            
            // Skipped whenever the player's ram above sank either ship, since both hulls must be
            // positive.
            if( (computerShip.ammo == 0) && (computerShip.hull > 0) && (playerShip.hull > 0) ) {
                int ramAttempt = (int)(Math.random()*2) + 1;
                
                if(ramAttempt == 1) {
                    playerShip.hull -= computerShip.hull;
                    computerShip.hull = 0;
                    RalroDex.computerStatus += "COMPUTER'S " + computerShip.description + " RAMMED!";
                    if(playerShip.hull <= 0) {
                        playerShip.hull = 0;
                        actionString += "PLAYER'S " + playerShip.description + " was sunk! ";
                    }
                }
                else {
                    RalroDex.computerStatus += "COMPUTER'S " + computerShip.description + "tried to ram but MISSED!";
                }
            }
            
            // The returned text also carries the evasion lines and the computer's critical-hit
            // line; dogfight totals appear only in the RalroDex fighter-result fields.
            return actionString;
        }   
        
        /**
         * Stores the value as given; battle calls it only to spend one shot when ammo is above 0.
         */
        public void setAmmo(int ammo) {
            this.ammo = ammo;
        }
        
        
        
    }
