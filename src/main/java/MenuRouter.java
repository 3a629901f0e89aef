/*
 * Maps key presses to on-screen buttons and drives screen changes for the menus, map, shop,
 * options and score screens. Each of 35 buttons has a key group and a rectangle. showScreen
 * refreshes the layout-dependent rectangles, then activate enables exactly the buttons of one
 * screen. handleInput picks an enabled button whose key is down and runs its action, which usually
 * calls GameMain.setScreen and showScreen together so the enabled set follows the screen. The side
 * panel, dialog close and leaving a level call activate directly and so skip the rectangle
 * refresh.
 */
import javax.microedition.lcdui.Display;

public final class MenuRouter {
	/**
	 * True for each button handleInput may select; only activate writes it.
	 */
	private static boolean[] enabled = new boolean[35];
	/**
	 * Index into the keys array (0..13) that triggers each button; buttons on group 3 step lists
	 * or the map cursor back and buttons on group 9 step them forward.
	 */
	private static int[] keyGroup = new int[35];
	/**
	 * Rectangle per button as {x, y, width, height}; buttons the initializer never assigns (8, 9,
	 * 12, 18 to 21, 23, 24, 27, 28, 30) keep the default row of four zeros.
	 */
	private static int[][] bounds = new int[35][4];
	
	static {
        // The initializer calls getters on GameMain.mainMenu, difficultyMenu and shopMenu, on
        // Layout and on GameMap, so these must be ready before MenuRouter is first used; a null
        // menu here makes class initialization fail.
        keyGroup[0] = 0;
        bounds[0] = new int[]{0, 0, GameMain.halfWidth, GameMain.height};

        keyGroup[1] = 1;
        bounds[1] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};

        keyGroup[2] = 1;
        bounds[2] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};

        keyGroup[3] = 1;
        bounds[3] = new int[]{GameMain.halfWidth, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};

        keyGroup[4] = 1;
        bounds[4] = new int[]{GameMain.halfWidth, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};

        keyGroup[5] = 0;
        bounds[5] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};

        keyGroup[6] = 0;
        bounds[6] = new int[]{Layout.getPanelX(), Layout.getPanelY(), Layout.getPanelWidth(),
                Layout.getPanelHeight()};

        // Button 7 covers the whole screen and is the only button of screen 104.
        keyGroup[7] = 6;
        bounds[7] = new int[]{0, 0, GameMain.width, GameMain.height};

        keyGroup[8] = 9;
        keyGroup[9] = 3;

        keyGroup[10] = 6;
        bounds[10] = new int[]{GameMain.mainMenu.getX(), GameMain.mainMenu.getY(),
                Layout.listWidth, GameMain.mainMenu.getHeight()};

        keyGroup[11] = 6;
        bounds[11] = new int[]{0, 40, GameMain.width, GameMain.height - 64};
        
        keyGroup[12] = 13;
        keyGroup[13] = 5;
        // The map buttons stack downward: the header split in two halves (13, 14), the map area
        // (15), a 30-pixel strip right below the map (17), then a 16-pixel strip below that (16).
        bounds[13] = new int[]{GameMap.getX(), GameMap.getY(), GameMap.width / 2, GameMap.getHeaderHeight()};
        keyGroup[14] = 7;
        bounds[14] = new int[]{GameMap.getX() + GameMap.width / 2, GameMap.getY(), GameMap.width / 2, GameMap.getHeaderHeight()};
        keyGroup[15] = 3;
        bounds[15] = new int[]{GameMap.getX(), GameMap.getMapY(), GameMap.width, GameMap.mapHeight};
        keyGroup[16] = 9;
        bounds[16] = new int[]{GameMap.getX(), GameMap.getMapY() + GameMap.mapHeight + 30, GameMap.width, 16};
        keyGroup[17] = 6;
        bounds[17] = new int[]{GameMap.getX(), GameMap.getMapY() + GameMap.mapHeight, GameMap.width, 30};
        
        keyGroup[18] = 3;
        keyGroup[19] = 9;
        keyGroup[20] = 7;
        keyGroup[21] = 5; 
        keyGroup[22] = 0;
        bounds[22] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        
        keyGroup[23] = 3;
        keyGroup[24] = 9;
        
        keyGroup[25] = 6;
        bounds[25] = new int[]{GameMain.difficultyMenu.getX(), GameMain.difficultyMenu.getY(),
                Layout.listWidth, GameMain.difficultyMenu.getHeight()};
        keyGroup[26] = 0;
        bounds[26] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        
        keyGroup[27] = 3;
        keyGroup[28] = 9;
        
        keyGroup[29] = 6;
        bounds[29] = new int[]{GameMain.shopMenu.getX(), GameMain.shopMenu.getY(),
                Layout.listWidth, GameMain.shopMenu.getHeight()};

        keyGroup[30] = 6;
        
        keyGroup[31] = 0;
        // Buttons 31 and 32 split the left two thirds; integer division makes a 176-pixel width
        // give two 58-pixel columns.
        bounds[31] = new int[]{0, 0, GameMain.width / 3, GameMain.height};
        keyGroup[32] = 6;
        bounds[32] = new int[]{GameMain.width / 3, 0, GameMain.width / 3, GameMain.height};
        keyGroup[33] = 1;
        bounds[33] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};
        
        keyGroup[34] = 1;
        bounds[34] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};
    }

	/**
	 * Button chosen by the latest handleInput call, or -1 when none matched.
	 */
	private static int selected = -1;
	/**
	 * Menu entry read before the menus are reset, so the choice survives the reset.
	 */
	private static int menuChoice = 0;
	private static boolean keepSelection = false;
	
	/**
	 * Rebuilds each rectangle that depends on screen size, Layout, the menu positions or GameMap;
	 * buttons 0, 1, 2 and 7 keep their initializer values, so later size changes don't reach them.
	 */
	public static final void updateBounds() {
		bounds[3] = new int[]{GameMain.halfWidth, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        bounds[4] = new int[]{GameMain.halfWidth, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        bounds[5] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        bounds[6] = new int[]{Layout.getPanelX(), Layout.getPanelY(), Layout.getPanelWidth(), Layout.getPanelHeight()};
        bounds[10] = new int[]{GameMain.mainMenu.getX(), GameMain.mainMenu.getY(), Layout.listWidth, GameMain.mainMenu.getHeight()};
        bounds[11] = new int[]{0, 40, GameMain.width, GameMain.height - 64};
        bounds[25] = new int[]{GameMain.difficultyMenu.getX(), GameMain.difficultyMenu.getY(), Layout.listWidth, GameMain.difficultyMenu.getHeight()};
        bounds[26] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        bounds[29] = new int[]{GameMain.shopMenu.getX(), GameMain.shopMenu.getY(), Layout.listWidth, GameMain.shopMenu.getHeight()};
        bounds[31] = new int[]{0, 0, GameMain.width / 3, GameMain.height};
        bounds[32] = new int[]{GameMain.width / 3, 0, GameMain.width / 3, GameMain.height};
        bounds[33] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};
        bounds[34] = new int[]{GameMain.halfWidth, 0, GameMain.halfWidth, GameMain.height};
        bounds[22] = new int[]{0, GameMain.height - Layout.barHeight, GameMain.halfWidth, Layout.barHeight};
        bounds[13] = new int[]{GameMap.getX(), GameMap.getY(), GameMap.width / 2, GameMap.getHeaderHeight()};
        bounds[14] = new int[]{GameMap.getX() + GameMap.width / 2, GameMap.getY(), GameMap.width / 2, GameMap.getHeaderHeight()};
        bounds[15] = new int[]{GameMap.getX(), GameMap.getMapY(), GameMap.width, GameMap.mapHeight};
        bounds[16] = new int[]{GameMap.getX(), GameMap.getMapY() + GameMap.mapHeight + 30, GameMap.width, 16};
        bounds[17] = new int[]{GameMap.getX(), GameMap.getMapY() + GameMap.mapHeight, GameMap.width, 30};
    }

	/**
	 * Enables the button set for a screen code. Only the listed codes are handled; any other
	 * leaves refs null, and activate then throws a NullPointerException on buttons.length.
	 */
	public static final void showScreen(int screen) {
		int[] refs = null;
        switch (screen) {
	        
	        // Each screen code enables a set whose key groups are all distinct, e.g. 103 enables
	        // 3, 5 and 11 on groups 1, 0 and 6, so one key selects at most one button of a set.
	        case 101:
	        	refs = new int[] {2};
	            break;
	        case 102:
	        	refs = new int[] {10, 8, 9};
	            break;
	        case 103:
	        	refs = new int[] {3, 5, 11};
	            break;
	        case 104:
	        	refs = new int[] {7};
	        	break;
	        case 108:
	        	refs = new int[]{27, 28, 29, 6};
	        	break;
	        case 109:
	        	refs = new int[]{4, 12, 13, 14, 15, 16, 17};
	        	break;
	        case 111:
	        	refs = new int[]{18, 19, 20, 21, 22};
	        	break;
	        case 112:
	        	refs = new int[]{23, 24, 25, 26};
	        	break;
	        case 115:
	        	refs = new int[]{34};
	        	break;
        }
        // Rectangles are refreshed before the new set is enabled, so layout-dependent buttons use
        // the current layout.
        updateBounds();
        activate(refs);
	}

	/**
	 * Clears all 35 flags first, so the previous screen's buttons stop responding; an index
	 * outside 0..34 throws ArrayIndexOutOfBoundsException after the clear has already happened.
	 */
	public static final void activate(int[] buttons) {
		//reset flags
        for (int i = 0; i < 35; i++) {
            enabled[i] = false;
        }
        
        //set flags
        for (int i = 0; i < buttons.length; i++) {
        	enabled[buttons[i]] = true;
        }
	}

	/**
	 * Runs at most one button action per call; when no enabled button's key is down, selected
	 * stays -1 and no case runs.
	 */
	public static final void handleInput(boolean[] keys, int[] keyCodes) {
        // find the enabled button whose key is pressed
        selected = -1;
        // keepSelection is cleared here and nothing below sets it, so the menu resets it guards
        // run on each confirm.
        keepSelection = false;
        // keys needs at least 14 entries. The inner break only leaves the key loop, so scanning
        // goes on and the highest-numbered match wins: with 3 (group 1) and 5 (group 0) enabled
        // and keys 0 and 1 both down, selected ends as 5.
        for (int i = 0; i < 35; i++) {
        	for (int j = 0; j < 14; j++) {
        		if (enabled[i] && keys[j] && keyGroup[i] == j) {
                    selected = i;
                    break;
                }
        	}
        }
        
        switch (selected) {
	        // Continue and New game both move to screen 101, whose only button is 2; only Continue
	        // sets volume 50 and plays sound 15, which case 2 stops.
	        case 0:
	        	//Continue
	        	GameMain.continueGame = true;
	            GameMain.setScreen(101);
	            Game.sound.setVolume(50);
	            Game.sound.play(15, 1);
	        	showScreen(101);
	            break;
	        case 1:
	        	//New game
	        	GameMain.continueGame = false;
	        	GameMain.setScreen(101);
	        	
	        	showScreen(101);
	            break;
	        // Leaves screen 101 for the main menu: quest and bonus items are removed before
	        // Save.save runs, level data is released for the garbage collector, sound 15 stops and
	        // sound 4 starts with count -1, which case 25 later stops.
	        case 2:
	            GameMain.setScreen(102);
	            Items.remove(new int[] {Items.questItem, Items.bonusItem});
	            Save.save();
	            GameMain.levelData = null;
	            System.gc();
	            GameMain.mainMenu.open();
	            Game.sound.stop(15);
	            Game.sound.play(4, -1);
	            showScreen(102);
	            
	            break;
	        case 3:
	        	// Acts only on screen 103; the set {3, 5, 11} is also enabled by cases 7, 32 and
	        	// 33 through activate, which never changes the current screen.
	        	if (GameMain.currentScreen == 103) {
	        		Game.sound.play(12, 1);
	        		GameMain.setScreen(109);
	        		
	        		GameMap.enter();
	                showScreen(109);
	        	}
	            break;
	        // Returns from map screen 109 to screen 103 and refreshes the note.
	        case 4:
	            Game.sound.play(12, 1);
	            
	            GameMain.setScreen(103);
	            GameMap.leave();
	            GameMain.note.refresh();
	        	showScreen(103);
	            break;
	        case 5:
	        	if(GameMain.currentScreen == 103) {
	        		// Layout.prepare runs before the shop menu opens on screen 108.
	        		Layout.prepare();
		            GameMain.setScreen(108);
		            GameMain.shopMenu.open();
		            showScreen(108);
		            Game.sound.play(17, 1);
	        	}
	            break;
	        case 6:
	            if(GameMain.currentScreen == 108) {
	            	GameMain.setScreen(103);
		            GameMain.shopMenu.close();
		            GameMain.note.refresh();
		            showScreen(103);
		            Game.sound.play(17, 1);
	            }
	            break;
	        case 7:
	        	// Leaving needs both Items.collected and GameMain.canLeave; in game modes 1 and 2
	        	// the 103 buttons are enabled directly without updateBounds, other modes go
	        	// through showScreen(103), and neither path calls setScreen.
	        	if(Items.collected && GameMain.canLeave) {
	        		GameMain.inProgress = false;
	        		if(Counters.gameMode == 1 || Counters.gameMode == 2) {
		        		activate(new int[]{3, 5, 11});
	        		} else {
	        			showScreen(103);
	        		}
	        	}
	            break;
	        case 8:
	        	GameMain.mainMenu.selectNext();
	        	break;
	        case 9:
	        	GameMain.mainMenu.selectPrevious();
	        	break;
	        case 10:
	        	// The entry acts only if enabled and ignoreSelection is false; when
	        	// ignoreSelection is set, this press is swallowed and the flag cleared, so the
	        	// next press acts.
	        	updateBounds();
	            GameMain.menuUsed = true;
	            menuChoice = GameMain.mainMenu.getSelected();
	            if (GameMain.mainMenu.isEnabled(menuChoice) && !GameMain.ignoreSelection) {
            		if(!keepSelection) {
	            		GameMain.mainMenu.reset();
	            		GameMain.optionsMenu.reset();
	            		GameMain.difficultyMenu.reset();
            		}
            		if (GameMain.mainMenu.isEnabled(menuChoice)) {
	                    // Entry 0 starts a new game in mode 1 at level 1 and opens difficulty
	                    // screen 112, then calls Menus.reset, Menus.init, ParamTable.init and
	                    // Score.reset; 1 stops the game; 2 opens options screen 111; 3 exits;
	                    // other entries only reset the menus.
	                    switch (menuChoice) {
		                    case 1:
		                    	Game.canvas.stopGame();
		                        break;
		                    case 0:
		                    	//New game
		                    	Counters.gameMode = 1;
		                    	Counters.level = 1;
		                    	
		                    	GameMain.setScreen(112);
		                    	showScreen(112);
		                    	Menus.reset();
		                    	Menus.init();
		                    	ParamTable.init();
		                    	Score.reset();
		                        break;
		                    case 2:
		                    	GameMain.setScreen(111);
		                    	showScreen(111);
		                    	break;
		                    case 3:
		                    	Game.exit();
		                    	break;
		                }
	                    GameMain.mainMenu.reset();
	                    GameMain.optionsMenu.reset();
	                    GameMain.difficultyMenu.reset();
                    }
	            } else if (GameMain.ignoreSelection) {
            		GameMain.ignoreSelection = false;
	            }
	            break;
	        case 11:
	            if (GameMain.note != null) {
	                GameMain.note.turnPage(false);
	                if (GameMain.note.getState() == 3) {
	                	Shop.open();
	                }
	            }
	            break;
	        case 12:
	        	GameMap.select(0, 0);
	            break;  
	        case 13:
	        	// Regions run 0..5: from region 0 the left button does nothing and from region 5
	        	// the right one does nothing, and the sound plays only on an actual move.
	        	if(GameMap.getRegion() -1 >= 0) {
	        		GameMap.select(0, GameMap.getRegion() -1);
	        		Game.sound.play(13, 1);
	        	}
	            break;
	        case 14:
	        	if(GameMap.getRegion() +1 < 6) {
	        		GameMap.select(0, GameMap.getRegion() +1);
	        		Game.sound.play(13, 1);
	        	}
	            break;
	        case 15:
	        	GameMap.setCursor(GameMap.getCursor() -1);
	        	Game.sound.play(13, 1);
	            break;
	        case 16:
	        	GameMap.setCursor(GameMap.getCursor() +1);
	        	Game.sound.play(13, 1);
	            break;
	        case 17:
	        	// Starts the level at the map's current region and stage, carrying the current
	        	// score.
	        	Menus.startLevel(GameMap.getRegion(), GameMap.getStage(), Score.getScore());
	        	Game.sound.play(14, 1);
	            break;
	        case 18:
	        	GameMain.optionsMenu.selectPrevious();
	        	Game.sound.play(17, 1);
	            break;
	        case 19:
	        	GameMain.optionsMenu.selectNext();
	        	Game.sound.play(17, 1);
	        	break;
	        case 20:
	        	// Entry 0 toggles sound, 1 raises volume by 25, 2 toggles vibration and vibrates
	        	// once when turning it on; case 21 differs only in lowering volume by 25, so for
	        	// entries 0 and 2 both buttons toggle.
	        	switch (GameMain.optionsMenu.getSelected()) {
	                case 0:
	                    if (Game.sound.isEnabled()) {
	                    	Game.sound.setEnabled(false);
	                    } else {
	                    	Game.sound.setEnabled(true);
	                    }
	                    break;
	                case 1:
	                	Game.sound.setVolume(Game.sound.getVolume(0) + 25);
	                    break;
	                case 2:
	                    if (GameMain.vibration) {
	                    	GameMain.vibration = false;
	                    } else {
	                    	GameMain.vibration = true;
	                        GameMain.vibrate();
	                    }
	                    break;
	            }

	            // All three shown values are rewritten after any change, using the ON and OFF
	            // texts and the volume as a string.
	            GameMain.optionsMenu.setValue(0, Game.sound.isEnabled() ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
	            GameMain.optionsMenu.setValue(1, new StringBuffer().append("").append(Game.sound.getVolume(0)).toString());
	            GameMain.optionsMenu.setValue(2, GameMain.vibration ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
	        	
	        	Game.sound.play(16, 1);
	            break;
	        case 21:
	        	switch (GameMain.optionsMenu.getSelected()) {
	                case 0:
	                    if (Game.sound.isEnabled()) {
	                    	Game.sound.setEnabled(false);
	                    } else {
	                    	Game.sound.setEnabled(true);
	                    }
	                    break;
	                case 1:
	                	Game.sound.setVolume(Game.sound.getVolume(0) - 25);
	                    break;
	                case 2:
	                    if (GameMain.vibration) {
	                    	GameMain.vibration = false;
	                    } else {
	                    	GameMain.vibration = true;
	                        GameMain.vibrate();
	                    }
	                    break;
	            }

	            GameMain.optionsMenu.setValue(0, Game.sound.isEnabled() ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
	            GameMain.optionsMenu.setValue(1, new StringBuffer().append("").append(Game.sound.getVolume(0)).toString());
	            GameMain.optionsMenu.setValue(2, GameMain.vibration ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
	            
	            Game.sound.play(16, 1);
	            break;
	        case 22:
	            // Back from options to the main menu; unlike case 26 it doesn't call
	            // mainMenu.open.
	            GameMain.setScreen(102);
	            showScreen(102);
	            
	            Game.sound.play(16, 1);
	            break;
	        case 23:
	        	GameMain.difficultyMenu.selectPrevious();
	        	Game.sound.play(17, 1);
	            break;
	        case 24:
	        	GameMain.difficultyMenu.selectNext();
	        	Game.sound.play(17, 1);
	            break;
	        case 25:
	        	updateBounds();
	        	// Stops sound 4, started on the way to the main menu, and plays sound 18.
	        	Game.sound.stop(4);
	        	Game.sound.play(18, 1);
	            menuChoice = GameMain.difficultyMenu.getSelected();
	            if (!keepSelection) {
	            	GameMain.mainMenu.reset();
	            	GameMain.optionsMenu.reset();
	            	GameMain.difficultyMenu.reset();
	            }

	            // menuChoice holds the selection from before the reset. Selections 0..2 set the
	            // matching difficulty. Any other enabled entry keeps the previous difficulty but
	            // still starts the game.
	            if (GameMain.difficultyMenu.isEnabled(menuChoice)) {
	        		switch (menuChoice) {
		                case 0:
		                    Counters.difficulty = 0;
		                    break;
		                case 1:
		                    Counters.difficulty = 1;
		                    break;
		                case 2:
		                    Counters.difficulty = 2;
		                    break;
	        		}
	        		// startGame gets 103 while the enabled set is screen 104's, so whole-screen
	        		// button 7 is the only live button until case 7 changes the set.
	        		Game.canvas.startGame(103);
	        		GameMain.gameStarted = true;
	        		Sound.muted = false;
	        		showScreen(104);
        		}
	            break;
	        case 26:
	     	   GameMain.setScreen(102);
	           GameMain.mainMenu.open();
	           showScreen(102);
	           
	           Game.sound.play(16, 1);
	            break;
	        case 27:
	            break;
	        case 28:
	             break;
	        case 29:
	            // Only shop entry 0 acts: it marks the game in progress, returns to the main menu,
	            // resumes and restarts sound 4; other entries do nothing.
	            switch (GameMain.shopMenu.getSelected()) {
	                case 0:
	                	GameMain.inProgress = true;
	                	GameMain.setScreen(102);
		        		GameMain.mainMenu.open();
		        		showScreen(102);
		        		GameMain.resume();
		        		Game.sound.play(4, -1);
	                	break;
	            }
	            break;
	        case 30:
	        	break;
	        case 31:
	        	// Opening and closing the side panel swap sets with activate only: 31 enables just
	        	// 32, and 32 restores the 103 set.
	        	GameMain.openSidePanel();
	        	activate(new int[]{32});
	        	break;
	        case 32:
	        	GameMain.closeSidePanel();
	        	activate(new int[]{3, 5, 11 });
	        	
	        	break;
	        case 33:
	        	// Closing a dialog restores the map set when the previous screen was 109, and the
	        	// 103 set otherwise.
	        	GameMain.closeDialog();
	        	
	        	if(GameMain.previousScreen == 109) {
	        		activate(new int[]{4, 12, 13, 14, 15, 16, 17});
	        	} else {
	        		activate(new int[]{3, 5, 11 });
	        	}
	        	break;
	        case 34:
	        	// Ends the game and shows the score screen; mode 1 sets its mode to 0 first. The
	        	// record tested and stored is score plus bonus, e.g. 1200 + 300 = 1500.
	        	// Thread.yield lets other threads run after the display switch.
	        	Game.canvas.stopGame();
	        	switch (Counters.gameMode) {
	    			case 1:
	    				Game.canvas.scoreScreen.setMode(0);
	    				break;
        		}
	        	if(Game.canvas.scoreScreen.isNewRecord(Score.getBonus() + Score.getScore())) {
					Game.canvas.scoreScreen.addRecord(Score.getBonus() + Score.getScore());
				}
	        	Display.getDisplay(Game.midlet).setCurrent(Game.canvas.scoreScreen);
	        	Game.canvas.scoreScreen.refresh();
	        	Thread.yield();
	    		break;
        }
	}
}
