/*
 * Runs the game's main canvas and its single loop thread. The constructor builds a 512-entry
 * fixed-point sine table from /sintab.bin and a 520-byte table from /atan.bin, seeds the random
 * generator, then enters screen 0 and state 1. The run loop handles one frame about every 67 ms,
 * switching on the numeric state (1 start, 2 running, 3 paused, 4 quit) and on the screen id to
 * drive stepwise menu loading, logos, gameplay, end menus and the more-games page, then repaints
 * synchronously. Key and pointer callbacks on the event thread feed InputManager.actionFlags and
 * keyFlags, which the loop takes once per frame under the class lock. setScreen and setState reset
 * action flags and per-screen counters that both run and paint read.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends BaseCanvas implements Runnable {

	/**
	 * Parses to -16; subtracting it in handlePointerKey moves column bounds 16 pixels right, e.g.
	 * 240 - menuOffset is 256.
	 */
	public static final int menuOffset = Integer.parseInt("-16");

	public static ProjectMain midlet;

	public static int getScreen() {
		return screen;
	}

	public GameCanvas(ProjectMain projectmain) {

		midlet = projectmain;
		InputManager.init(projectmain);
		ResourceLoader.init(projectmain);
		int[] iData = null;
		// When the resource is absent, iData stays null and sinTable is set to null. The file
		// needs at least 256 bytes: 128 big-endian 16-bit samples for the rising quarter.
		byte[] data = ResourceLoader.readBytes("/sintab.bin");
		if (data != null) {
			// Quarter-wave table mirrored into a full positive half, then negated for the second half
			iData = new int[512];
			int idx = 0;
			for (int sign = 0; sign < 2; sign++) {
				int step = 2;
				int iptr = 0;
				int t;
				// iptr advances 2 bytes per entry up to 256 and then steps back, so entry 128 + j
				// reads the same pair as 128 - j; entries 127 and 129 both read bytes 254-255, and
				// entry 255 reads bytes 2-3.
				for (int i = 0; i < 256; iptr += step) {
					if (i == 128) {
						// The peak is set directly, since 65536 is one past the largest 16-bit
						// sample.
						t = 65536;
						step = -step;
					}
					else {
						t = 0;
						for(int k = 0; k < 2; k++) {
							t |= (data[iptr + k] & 0xff) << ((2 - k - 1) * 8);
						}
					}
					if(sign == 1) {
						t = -t;
					}
					// The second pass fills entries 256-511 with the negated first half.
					iData[idx++] = t;
					i++;
				}
			}
		}
		TrigTables.sinTable = iData;
		// Delta-encoded table: 8 pairs of (start, step) followed by one bit per entry
		byte[] packed = ResourceLoader.readBytes("/atan.bin");
		byte table[] = new byte[520];
		// The last 8 bytes of the table are copied unchanged from file bytes 24-31.
		System.arraycopy(packed, 24, table, 512, 8);
		int k = 0;
		for(int s = 0; s < 16; s += 2) {
			byte first = packed[s];
			byte step = packed[s + 1];
			int acc = first;
			// pos restarts at 16 for every segment, so all eight 64-entry runs read the same
			// 64-bit mask in bytes 16-23 and differ only in start and step.
			int pos = 16;
			int shift = 7;
			for(int j = 0; j < 64; j++) {
				table[k + j] = (byte)acc;
				// Each entry is stored before the step is added: start 10, step 3 and mask bits 1,
				// 0, 1 give 10, 13, 13, 16.
				if((packed[pos] & (1 << shift)) != 0) acc += step;
				if(--shift < 0) {
					shift = 7;
					pos++;
				}
			}
			k += 64;
		}
		TrigTables.seed = -739132197L;
		// The generator is advanced 0 to 65535 times from the fixed seed, taken from the low 16
		// clock bits, so each launch starts at a different point in the sequence.
		int steps = (int)(System.currentTimeMillis() & 0xffff);
		for(int i = steps; i > 0; i--) {
			TrigTables.nextRandom();
		}
		ScreenRenderer.init(this);

		// setState(1) sets ready; the first run pass then loads sounds, stamps startTime and moves
		// to state 2.
		setScreen(0);
		setState(1);
	}

	public final synchronized void startThread() {
		// Only one loop thread is created; run keeps going only while thread refers to it.
		if(thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	public final synchronized void stopThread() {
		// Clearing the reference ends run after its current pass, since the loop compares thread
		// with Thread.currentThread().
		thread = null;
	}

	public final void keyRepeated(int key) {
	}

	public final void keyReleased(int key) {
		// Digit, star and hash keys are never set in keyPressed, so only other keys are cleared.
		if ((key < '0' || key > '9') && key != '*' && key != '#') {
			InputManager.setKey(key, false);
		}
	}

	public final void keyPressed(int key) {
		// Every key reaches GameLogic.onKey here; keys that pass the filters below reach it a
		// second time at the end.
		GameLogic.onKey(key);
		if ((key >= '0' && key <= '9') || (key == '*' ) || (key == '#' )) {
			return;
		}

		if (screen == 8) {
			// On the more-games page key -8 is passed on as -7 and no action flags are set.
			if (key == -8) {
				key = -7;
			}
			moreGames.handleKey(key);
			return;
		}
		else if (screen != 6 && key == '0')
		{
			return;
		}
		InputManager.setKey(key, true);
		// keyFlags is merged here and read and cleared by run under the same class lock, so a
		// press between frames waits for the next snapshot.
		synchronized (GameCanvas.class) {
			keyFlags |= InputManager.actionFlags;
		}
		GameLogic.onKey(key);
	}

	public final void pointerPressed(int x, int y) {
		// pointerDown stays true until the end of the next running frame, and decides whether a
		// release is deferred.
		holdTicks = 0L;
		dragging = false;
		pointerDown = true;
		int xpos = x;
		int ypos = y;
		// Map the touch position onto a 3x4 keypad grid of 80-pixel cells
		for (int i = 0; i < 3; i++) {
			int lx = i * 80;
			if (x >= lx && x < lx + 80)  {
				xpos = i;
				break;
			}
		}

		for (int i = 0; i < 4; i++) {
			int lx = i * 80;
			if (y >= lx && y < lx + 80) {
				ypos = i;
				break;
			}
		}

		// A touch beyond 240 or 320 pixels keeps its raw coordinate, so cell matches no case and
		// key stays 0.
		int cell = xpos + ypos * 3;
		// Example: a touch at (100, 170) gives column 1, row 2, cell 7, which maps to '8'.
		int key = 0;
		switch (cell + 1) {
		case 1:
			key = '1';
			break;

		case 2:
			key = '2';
			break;

		case 3:
			key = '3';
			break;

		case 4:
			key = '4';
			break;

		case 5:
			key = '5';
			break;

		case 6:
			key = '6';
			break;

		case 7:
			key = '7';
			break;

		case 8:
			key = '8';
			break;

		case 9:
			key = '9';
			break;

		case 10:
			key = '*';
			break;

		case 11:
			key = '0';
			break;

		case 12:
			key = '#';
			break;
		}

		GameLogic.onKey(key);

		// In gameplay the touch also becomes action flags through the on-screen pad, and
		// handledByPad keeps the matching release from moving the renderer pointer.
		if (screen == 6) {
			handledByPad = true;
			handlePointerKey(x, y, true);
		}
		pointerX = x - 10;
		pointerY = y;
		ScreenRenderer.setPressed(true);
	}

	public final void pointerReleased(int x, int y) {
		dragging = false;
		holdTicks = 0L;
		// A release in the same frame as its press is deferred; run later calls pointerReleased(0,
		// 0), so that call sees (0, 0) rather than the real release point.
		if (pointerDown) {
			pendingRelease = true;
			return;
		}

		if (screen == 6) {
			handlePointerKey(x, y, false);
		}
		if (!handledByPad) {
			ScreenRenderer.setPointer(x, y);
			ScreenRenderer.setPressed(false);
			ScreenRenderer.scrollDirection = 0;
		}
		handledByPad = false;
	}

	public final void pointerDragged(int x, int y) {
		dragging = true;
		// scrollDirection is 1 when moving down and -1 when moving up, measured against the stored
		// y.
		if (y != pointerY) {
			if(y > pointerY) {
				ScreenRenderer.scrollDirection = 1;
			}
			else {
				ScreenRenderer.scrollDirection = -1;
			}
		}
		// On screens 7 and 8 pointerY is not updated, so direction is measured from the press
		// point.
		if(screen != 7 && screen != 8) {
			pointerY = y;
			pointerX = x;
			ScreenRenderer.setPointer(x, y);
		}
	}

	public final void hideNotify() {
		// The loop thread stops before pausing; pauseGame(0) only changes state when the game is
		// running and InputManager.pause agrees.
		stopThread();
		InputManager.suspend();
		try {
			Thread.sleep(1L);
		}
		catch(Exception _ex) {
		}
		pauseGame(0);
	}

	public final void showNotify() {
		startThread();
		resumeGame(0);
		loadSounds();
		themePending = true;
	}

	public static void pauseGame(int reason) {
		// Only state 2 can pause, and only if InputManager.pause accepts the reason: 0 on hide, 2
		// after a long frame gap, 3 when not shown.
		if (state == 2) {
			if (InputManager.pause(reason)) {
				setState(3);
			}
		}
	}

	public static void resumeGame(int reason) {
		if (state == 3)
		{
			if (InputManager.resume(reason)) {
				setState(2);
				// Resuming from gameplay lands on screen 7 instead of 6, while screens 4 and 8
				// replay the theme sound after 20 frames.
				if (screen == 6) {
					setScreen(7);
				}
				else if(screen == 4 || screen == 8) {
					themePending = true;
					themeDelay = 20;
				}
			}
		}
	}

	public final void run() {
		while (thread == Thread.currentThread()) {
			if (ready)
			{
				// Once ready is set, each pass pauses with reason 3 while hidden and resumes when
				// shown again.
				if (!isShown()) {
					pauseGame(3);
				}
				else if (state == 3) {
					resumeGame(3);
				}
			}
			if (state == 1) {
				loadSounds();
				startTime = System.currentTimeMillis();
				setState(2);
			}

			if (state == 2) {
				boolean pressed = InputManager.poll();
				InputManager.update();

				// keyState holds this frame's merged flags; clearing keyFlags leaves only new
				// presses for the next frame.
				synchronized (GameCanvas.class) {
					keyState = keyFlags;
					keyFlags = 0;
				}
				if (themePending) {
					// themeDelay counts frames: from 20 it drops below zero on the 21st pass, then
					// resets.
					if(--themeDelay < 0) {
						if(screen == 4 || screen == 8) {
							InputManager.playSound(0, 2);
						}
						themeDelay = 20;
						themePending = false;
					}
				}
				// A drag held more than 20 frames, about 1.4 seconds at the 67 ms pace, ends with
				// a synthetic release at (0, 0).
				if (dragging) {
					holdTicks++;
					if (holdTicks > 20L) {
						ProjectMain.canvas.pointerReleased(0, 0);
					}
				}

				switch (screen) {
				case 0:
				case 3:
				case 5:
				case 11:
					// setScreen sets menuTick to -2, so tick 0 comes on the second frame and
					// clears old renderer, HUD and logic data before ticks 0 to itemCount - 1 each
					// load one step.
					menuTick++;
					if (menuTick == 0) {
						switch (screen) {
						case 0:
						case 3:
						case 5:
						case 11:
							ScreenRenderer.clear();
							HudRenderer.clear();
							GameLogic.clear();
							moreGames = null;
							break;
						}
						busy = 0;
					}
					// A nonzero busy holds the loader: menuTick returns to -1, so tick 0 and its
					// clearing repeat next frame.
					if (busy != 0) {
						menuTick = -1;
					}
					else {
						// With itemCount 4, steps run at ticks 0-3, ticks 4 and 5 idle, and tick 6
						// switches to nextScreen on the eighth frame after setScreen.
						if (menuTick == itemCount + 2) {
							selected = -1;
							setScreen(nextScreen);
						}
						else if (menuTick >= 0 && menuTick < itemCount) {
							// menuTick >> 2 is 0 only for ticks 0-3, and menuTick & 3 passes step
							// 0-3 to each loader.
							switch (menuTick >> 2) {
							case 0:
								switch (screen) {
								case 0:
									ScreenRenderer.loadMenuStep(menuType, menuTick & 3, selected);
									break;

								case 3:
								case 11:
									ScreenRenderer.loadMenuStep(menuType, menuTick & 3, selected);
									// A new MoreGamesPage is built at each of the four steps;
									// moreGamesOk keeps the last isAvailable result.
									moreGames = new MoreGamesPage();
									moreGames.setItems(ScreenRenderer.getMenuItems());
									moreGames.load(ResourceLoader.readBytes("/moregames"));
									moreGamesOk = moreGames.isAvailable();
									break;

								case 5:
									ScreenRenderer.loadMenuStep(menuType, menuTick & 3, selected);
									GameLogic.load(menuTick & 3);
									HudRenderer.load(menuTick & 3);
									break;
								}
								break;
							}
						}
					}
					break;

				case 1:
				case 4:
				case 9:
				case 10:
					// These screens consume the action flags each frame so a press acts once.
					ScreenRenderer.update(InputManager.actionFlags, pressed);
					InputManager.actionFlags = 0;
					break;

				case 2:
					int targetScreen = -1;
					int elapsed = (int)System.currentTimeMillis() - logoTime;
					if(logoIndex < 0) {
						ScreenRenderer.clear();
					}
					// logoIndex starts at -1, so /logo0.png loads at once; each later logo follows
					// after more than 3000 ms, and the step after /logo3.png goes to screen 3.
					if(elapsed > 3000 || logoIndex < 0) {
						logoIndex++;
						logoImage = null;
						if(logoIndex >= 4) {
							targetScreen = 3;
						}
						else {
							logoImage = ResourceLoader.readImage("/logo" + logoIndex + ".png");
						}
						logoTime = (int)System.currentTimeMillis();
					}
					if(targetScreen >= 0) {
						setScreen(targetScreen);
					}
					break;

				case 6:
					GameLogic.update(true);
					// GameLogic.update may leave screen 6, so the cursor is placed only if
					// gameplay is still current.
					if (screen == 6)
					{

						if ((ScreenRenderer.currentMenu == 6 || ScreenRenderer.currentMenu == 7)
								&& (GameLogic.highlight || GameLogic.level == 30
								|| GameLogic.level == 47 || GameLogic.level == 7
								|| GameLogic.level == 10 || GameLogic.level == 13
								|| GameLogic.level == 31 || GameLogic.level == 1
								|| GameLogic.level == 2 || GameLogic.level == 3
								|| GameLogic.level == 4 || GameLogic.level == 34
								|| GameLogic.level == 35 || GameLogic.level == 36
								|| GameLogic.level == 37 || GameLogic.level == 5
								|| GameLogic.level == 8 || GameLogic.level == 11
								|| GameLogic.level == 14 || GameLogic.level == 53
								|| GameLogic.level == 16 || GameLogic.level == 51
								|| GameLogic.level == 33 || GameLogic.level == 50
								|| GameLogic.level == 52))
						{

							// x 43 applies on menus 6 and 7 when highlight is set or the level is
							// listed; otherwise x 27, both at y 135.
							ScreenRenderer.setCursor(43, 135);
						}
						else
						{

							ScreenRenderer.setCursor(27, 135);
						}
					}
					break;

				case 12:
					if ((InputManager.actionFlags & 0x20) != 0) {
						setScreen(6);
					}
					else if ((InputManager.actionFlags & 0x40) != 0) {
						GameLogic.retry();
						setScreen(6);
					}
					// Case 12 falls through into case 7 with flags already cleared, so that code
					// only calls ScreenRenderer.update with 0.
					InputManager.actionFlags = 0;
				case 7:
					if ((InputManager.actionFlags & 0x80) != 0) {
						// Flag 0x80 on menu 15 becomes 0x20 for the renderer; on any other menu it
						// returns to gameplay.
						if (ScreenRenderer.currentMenu == 15) {
							InputManager.actionFlags = 0x20;
							ScreenRenderer.update(InputManager.actionFlags, pressed);
						}
						else {
							setScreen(6);
						}
					}
					else {
						ScreenRenderer.update(InputManager.actionFlags, pressed);
					}
					InputManager.actionFlags = 0;
					break;

				case 8:
					if(moreGames.isActive()) {
						try {
							// While active, the page adds 80 ms to each frame; once inactive,
							// audio mode 3 is set and screen 4 shown.
							Thread.sleep(80L);
						}
						catch(Exception e) {}
						moreGames.update();
					}
					else {
						AudioManager.setMode(3);
						setScreen(4);
					}
					break;
				}
				// Clearing pointerDown lets a deferred release run now that this frame has handled
				// the press.
				pointerDown = false;
				if (pendingRelease) {
					ProjectMain.canvas.pointerReleased(0, 0);
					pendingRelease = false;
				}
			}
			if (state == 4) {
				midlet.quit();
				stopThread();
			}
			// serviceRepaints makes paint finish before the frame is timed.
			repaint();
			serviceRepaints();

			// delta is the time since the previous pass; outside the menu-loading screens a gap
			// over 2000 ms runs pause and resume with reason 2, which in gameplay lands on screen
			// 7, unless skipIdle was set.
			int runTime = (int)(System.currentTimeMillis() - startTime);
			int delta = runTime - lastRunTime;
			lastRunTime = runTime;
			// frameTime covers only this pass's work, because lastFrame is stamped after the
			// sleep.
			long frameTime = System.currentTimeMillis() - lastFrame;
			// A long gap between frames outside the menus is treated like an interruption
			if(screen != 0 && screen != 3 && screen != 5 && screen != 11) {
				if(!skipIdle && delta > 2000) {
					pauseGame(2);
					resumeGame(2);
				}
			}
			skipIdle = false;
			if(System.currentTimeMillis() - fpsWindowStart >= 1000L) {
				fps = frameCount;
				frameCount = 0;
				fpsWindowStart = System.currentTimeMillis();
			}
			frameCount++;
			// Frames are padded to about 67 ms, never sleeping under 1 ms; 50 ms of work leaves a
			// 17 ms sleep.
			long sleepTime = 67L - frameTime;
			if(sleepTime < 1L) {
				sleepTime = 1L;
			}
			try {
				Thread.yield();
				if (sleepTime > 0L) {
					Thread.sleep(sleepTime);
				}
			}
			catch(Exception e) {}
			lastFrame = System.currentTimeMillis();
		}
	}

	public final void paint(Graphics graphics) {
		int width = super.getWidth();
		int height = super.getHeight();
		// Nothing is drawn before setState(1) sets ready.
		if (ready) {
			graphics.setColor(0);
			graphics.setClip(0, 0, width, height);
			graphics.fillRect(0, 0, width, height);

			// painting blocks a nested paint while one is running.
			if (!painting) {
				painting = true;
				switch (state) {
				case 2:
					switch (screen) {
					case 0:
					case 3:
					case 11:
						ScreenRenderer.paintMenu(graphics, menuTick, itemCount);
						break;

					case 7:
					case 9:
					case 10:
						// Screens 7, 9 and 10 set renderer mode 2 and fall through, drawing the
						// HUD then the renderer like screen 12; screens 1 and 4 draw only the
						// renderer.
						ScreenRenderer.mode = 2;
					case 12:
						HudRenderer.paint(graphics);
					case 1:
					case 4:
						ScreenRenderer.paint(graphics);
						break;

					case 2:
						// The logo screen fills 240x320 with white and centres the image at (120,
						// 160); anchor 3 is horizontal plus vertical centre.
						graphics.setGrayScale(0xff);
						graphics.setClip(0, 0, 240, 320);
						graphics.fillRect(0, 0, 240, 320);
						if (logoImage != null)
							graphics.drawImage(logoImage, 120, 160, 3);
						break;

					case 5:
						// Screen 5 is drawn two ticks ahead with one item fewer.
						ScreenRenderer.paintMenu(graphics, menuTick + 2, itemCount - 1);
						break;

					case 6:
						HudRenderer.paint(graphics);
						HudRenderer.paintOverlay(graphics);
						break;

					case 8:
						if(moreGames.isActive()) {
							moreGames.paint(graphics);
						}
						break;
					}
					if(showFps) {
						graphics.setClip(0, 0, 240, 320);
						graphics.setColor(0, 0, 0);
						graphics.fillRect(0, 0, 240 / 5, 16);
						graphics.setColor(255, 255, 255);
						graphics.drawString(fps + " fps", 0, 0, 20);
					}
					break;

				default:
					graphics.setColor(0);
					graphics.setClip(0, 0, 240, 320);
					graphics.fillRect(0, 0, 240, 320);
					break;
				}
				painting = false;
			}
		}
	}

	public static void setState(int state_type) {
		// Each state or screen change drops pending action flags, so a press does not carry over.
		InputManager.actionFlags = 0;
		state = state_type;
		switch (state_type) {
		case 2:
			break;
		case 1:
			ready = true;
			break;
		}
	}

	public static void setScreen(int screen_id) {
		InputManager.actionFlags = 0;
		screen = screen_id;
		// (-1, -1) parks the renderer pointer off screen.
		ScreenRenderer.setPointer(-1, -1);
		switch (screen_id) {
		case 0:
			menuTick = -2;
			menuType = 2;
			itemCount = 4;
			nextScreen = 1;
			break;

		case 2:
			logoIndex = -1;
			logoImage = null;
			break;

		case 3:
		case 11:
			menuTick = -2;
			menuType = 1;
			itemCount = 4;
			nextScreen = 4;
			GameLogic.started = false;
			// Screen 11 shares screen 3's setup, then preselects item 15 and shows stats[14].
			if(screen_id == 3) {
				break;
			}
			selected = 15;
			ScreenRenderer.setScore(GameLogic.stats[14], !GameLogic.completed);
			break;

		case 4:
			if(InputManager.isSoundOn()) {
				InputManager.playSound(0, 2);
			}
			break;

		case 5:
			menuTick = -2;
			menuType = 3;
			itemCount = 4;
			nextScreen = 6;
			break;

		case 6:
			InputManager.stopSound();
			break;

		case 7:
			ScreenRenderer.showMenu(1);
			break;

		case 8:
			AudioManager.setMode(1);
			moreGames.open();
			break;

		case 9:
			// When not completed, stats[14] is shown and reset to 0; menu 13 is used when a
			// selection exists, else 12.
			if (!GameLogic.completed) {
				ScreenRenderer.setScore(GameLogic.stats[14], true);
				GameLogic.stats[14] = 0;
				if (ScreenRenderer.selection >= 0) {
					ScreenRenderer.showMenu(13);
				}
				else {
					ScreenRenderer.showMenu(12);
				}
			}
			else {
				ScreenRenderer.showMenu(2);
			}
			break;

		case 10:
			if (GameLogic.completed) {
				// result is written both before and after showMenu(5), so it stays set even if
				// showMenu changes it.
				ScreenRenderer.menuValues[15] = GameLogic.result;
				ScreenRenderer.showMenu(5);
				ScreenRenderer.menuValues[15] = GameLogic.result;
			}
			else {
				// End reasons 1 and 2 show menu 10, 3 and 6 show nothing, and any other shows menu
				// 9 or 8 and finishes the game.
				if (GameLogic.endReason == 1 || GameLogic.endReason == 2) {
					ScreenRenderer.showMenu(10);
				}
				else if (GameLogic.endReason != 3 && GameLogic.endReason != 6) {
					if (GameLogic.specialEnd) {
						ScreenRenderer.showMenu(9);
					}
					else {
						ScreenRenderer.showMenu(8);
					}
					GameLogic.finish();
					GameLogic.running = false;
				}
			}
			break;
		}
	}

	private static void loadSounds() {
		InputManager.loadSounds(soundNames, 11);
	}

	public static boolean getMoreGamesOk() {
		return moreGamesOk;
	}

	// Translates a touch on the on-screen controls into action flags
	private static boolean handlePointerKey(int xx, int yy, boolean press) {
		// Rows are 80 pixels. Left of x 60 rows give 0-3 (clamped); right of x 180 give 4-7;
		// between, only the bottom row counts: 8 for x 60-79, 9 for x 137-175. Example: (200, 100)
		// is index 5, mask 1024.
		int index = yy / 80;
		if(xx < 60) {
			if(index > 3) {
				index = 3;
			}
		}
		else if(xx > 240 - menuOffset) {
			// Touches beyond x 256 act as releases and only clear flags.
			press = false;
			index += 4;
		}
		else if(xx > 180) {
			index += 4;
		}
		else
			if(index == 3) {
				if(xx > 40 && xx < 80)
					index = 8;
				else
					if(xx < 160 - menuOffset && xx > 120 - menuOffset)
						index = 9;
					else
						index = -1;
			}
			else {
				index = -1;
			}
		// A press ORs in the mask and returns true; a release clears all flags and reports whether
		// any were set.
		if(press) {
			if(index >= 0) {
				InputManager.actionFlags |= keyMasks[index];
				return true;
			}
			return false;
		}
		if(InputManager.actionFlags != 0) {
			InputManager.actionFlags = 0;
			return true;
		}
		InputManager.actionFlags = 0;
		return false;
	}
	private static int menuTick;
	private static int menuType;
	private static boolean ready;
	private static volatile boolean painting;
	/**
	 * Flags gathered by keyPressed between frames, guarded by the class lock.
	 */
	private static int keyFlags;
	public static int keyState;
	private static boolean themePending = false;
	private static int themeDelay = 20;
	private static boolean pointerDown = false;
	private static boolean pendingRelease = false;
	public static int pointerX;
	public static int pointerY;
	private static boolean handledByPad = false;
	private static int state;
	private static int screen;
	private static Image logoImage;
	private static int logoIndex;
	private static int logoTime;
	/**
	 * A nonzero value holds the menu loader at tick 0, where it is reset to 0.
	 */
	public static int busy;
	private static int nextScreen;
	private static int itemCount;
	public static int selected = -1;
	private static boolean moreGamesOk;
	public static MoreGamesPage moreGames;
	private static Thread thread;
	private static long startTime;
	private static long lastFrame;
	private static long fpsWindowStart;
	/**
	 * Frames counted while dragging; over 20 forces a release.
	 */
	private static long holdTicks;
	private static boolean dragging;
	private static int lastRunTime;
	private static int fps;
	private static int frameCount;
	public static boolean showFps;
	public static boolean skipIdle;
	/**
	 * Indexed by handlePointerKey: 0-3 left rows, 4-7 right rows, 8 and 9 bottom-middle targets.
	 */
	private static final int[] keyMasks = {
		4, 512, 16, 1, 4, 1024, 8, 2, 64, 32
	};
	private static final String soundNames[] = {
		"theme", "boss", "death", "fire", "jump", "lose", "pickup", "pop", "start", "unlocked", 
		"win"
	};
}
