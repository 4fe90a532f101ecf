/*
 * Runs one level of a tile-matching board. It builds a shuffled grid of tile sprites and tracks a
 * pending first selection. AlgorithmUtil finds a connecting path between two tiles, and each
 * matched pair is removed while score, level and a countdown are updated. pikachuValues mirrors
 * the sprite grid, and it is the shared state that path checks, completion checks and repairs read
 * and change. The full constructor calls initScene, and startGame then registers the one-second
 * countdown and sets gameRunning, which gates touches, pausing and the clock. The pause, win and
 * game-over child scenes are each built with this scene.
 */
package com.draderix.pikachu.scene;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLES10;

import com.draderix.pikachu.application.PikachuApplication;
import com.draderix.pikachu.scene.resource.MainGameSceneResource;
import com.draderix.pikachu.sprite.PikachuSprite;
import com.draderix.pikachu.util.AlgorithmUtil;
import com.draderix.pikachu.util.Constants;
import com.draderix.pikachu.view.MenuActivity;
import com.draderix.pikachu.view.PikachuGameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class MainGameScene extends Scene {

	private PikachuGameActivity parent;
	private Context context;
	private Engine engine;
	/**
	 * Indexed [column][row] from zero; a slot is set to null once its tile is matched.
	 */
	private PikachuSprite[][] pikachuSprites =
			new PikachuSprite[Constants.COLUMNS][Constants.ROWS];
	// Board values with an empty one-cell border around the 10x7 grid
	private int[][] pikachuValues = new int[12][9];
	/**
	 * First tile of a pending pair, or null when nothing is selected; it stays set until the
	 * deferred removal runnable clears it.
	 */
	private PikachuSprite selectedPikachuSprite;
	private Sprite pauseSprite;
	private ChangeableText levelText;
	private ChangeableText timeText;
	private ChangeableText scoreText;
	private int level = 1;
	private int score = 0;
	private boolean soundOn = true;
	/**
	 * Seconds remaining, decremented once per second by the timer built in startGame.
	 */
	private int time = 0;
	/**
	 * False until startGame runs; it is cleared again on pause, level up, win and time-out.
	 */
	private boolean gameRunning = false;
	private TimerHandler timerHandler;

	/**
	 * This constructor leaves engine, context and parent null and does not build the board, and
	 * initScene needs parent.
	 */
	public MainGameScene(int pLayerCount) {
		super(pLayerCount);
	}

	public MainGameScene(int pLayerCount, Engine engine, Context context,
			PikachuGameActivity parent) {
		super(pLayerCount);
		this.engine = engine;
		this.context = context;
		this.parent = parent;
		initScene();
	}

	public void initScene() {
		// Level and sound come from the application object, so a reloaded scene uses whatever
		// level levelUp or replayFromLevel1 stored there.
		level = ((PikachuApplication) parent.getApplication()).getLevel();
		soundOn = ((PikachuApplication) parent.getApplication()).isSoundOn();
		gameRunning = false;

		// Sprites must exist before the loop below adds them to layers.
		loadPikachuSprites();

		// Four layers, indices 0 to 3; clearAllSprite clears the same four.
		for (int i = 0; i < 4; i++) {
			setLayer(i, new DynamicCapacityLayer());
		}
		setBackgroundEnabled(false);

		getLayer(Constants.LAYER_BACKGROUND).addEntity(
				new Sprite(0, 0,
						MainGameSceneResource.backgroundTextureRegion));

		for (int i = 0; i < Constants.COLUMNS; i++) {
			for (int j = 0; j < Constants.ROWS; j++) {
				PikachuSprite piSprite = pikachuSprites[i][j];
				getLayer(Constants.LAYER_PIKACHU).addEntity(piSprite);
				registerTouchArea(piSprite);
				setTouchAreaBindingEnabled(true);
			}
		}
		initScore();
		initLevel();
		initMenu();
		initTime();
	}

	private void initMenu() {
		pauseSprite = new Sprite(480, 262,
				MainGameSceneResource.pauseTextureRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				vibrate();
				pauseGame();
				return false;
			}
		};
		getLayer(Constants.LAYER_LEVEL).addEntity(pauseSprite);
		registerTouchArea(pauseSprite);
	}

	private void initLevel() {
		levelText = new ChangeableText(485, 163,
				MainGameSceneResource.fontKingdom26, "Level " + level, 7);
		getLayer(Constants.LAYER_LEVEL).addEntity(levelText);
	}

	private void initTime() {
		// The countdown restarts from the level table each time the scene is built.
		time = getTimeForLevel();
		final Text timeLabel = new Text(483, 70,
				MainGameSceneResource.fontDroid14, "Time:");
		getLayer(Constants.LAYER_LEVEL).addEntity(timeLabel);

		timeText = new ChangeableText(484, 87,
				MainGameSceneResource.fontDroid16, getTimeString(time),
				"XXXXX".length());
		timeText.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		timeText.setAlpha(0.5f);
		getLayer(Constants.LAYER_LEVEL).addEntity(timeText);
	}

	private void clearAllSprite() {
		for (int i = 0; i < 4; i++) {
			if (getLayer(i).getEntityCount() > 0) {
				getLayer(i).clear();
			}
		}
	}

	/**
	 * Example: 125 gives minute 2 and second 5, so the result is "02:05".
	 */
	private String getTimeString(int value) {
		int minute = value / 60;
		int second = value % 60;
		String ret = "";
		if (minute < 10) {
			ret += "0";
		}
		ret += minute + ":";
		if (second < 10) {
			ret += "0";
		}
		ret += second;
		return ret;
	}

	/**
	 * Levels 1 to 4 get 210 seconds and levels 5 to 8 get 180; level 9 and any other value get
	 * 150.
	 */
	private int getTimeForLevel() {
		return level == 1 ? 210 : (level == 2 ? 210 : level == 3 ? 210
				: level == 4 ? 210 : level == 5 ? 180
						: (level == 6 ? 180 : level == 7 ? 180
								: level == 8 ? 180 : level == 9 ? 150 : 150));
	}

	private void initScore() {
		// Score restarts at zero whenever the scene is rebuilt, including after a level up.
		score = 0;
		final Text scoreLabel = new Text(483, 35,
				MainGameSceneResource.fontDroid14, "Score:");
		getLayer(Constants.LAYER_LEVEL).addEntity(scoreLabel);

		scoreText = new ChangeableText(484, 50,
				MainGameSceneResource.fontDroid16, "0000", "XXXX".length());
		scoreText.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		scoreText.setAlpha(0.5f);
		getLayer(Constants.LAYER_LEVEL).addEntity(scoreText);
	}

	private void loadPikachuSprites() {

		// Values 1 to 29 are added twice each (58 tiles), and values 1 to 6 twice more (12 tiles),
		// giving 70 tiles for the 10x7 grid. Every value appears an even number of times, so all
		// tiles can pair off.
		List<Integer> images = new ArrayList<Integer>();
		// Build the shuffled list of tile values
		for (int i = 1; i <= 29; i++) {
			images.add(i);
			images.add(i);
			if (i < 7) {
				images.add(i);
				images.add(i);
			}
		}

		Collections.shuffle(images);
		Collections.shuffle(images);
		Collections.shuffle(images);
		Collections.shuffle(images);
		Collections.shuffle(images);

		// Zero marks an empty cell, and the border cells stay zero so paths can run around the
		// grid's edge.
		for (int i = 0; i < 12; i++) {
			for (int j = 0; j < 9; j++) {
				pikachuValues[i][j] = 0;
			}
		}

		int k = 0;
		for (int i = 0; i < Constants.COLUMNS; i++) {
			for (int j = 0; j < Constants.ROWS; j++) {

				// Tile values start at 1, so value v uses texture region v - 1.
				TextureRegion textureRegion = MainGameSceneResource.pikachuTextureRegions[images
						.get(k) - 1];
				int x = Constants.MARGIN_LEFT + i * Constants.CELL_WIDTH;
				int y = Constants.MARGIN_TOP + j * Constants.CELL_HEIGHT;

				PikachuSprite pikachuSprite = new PikachuSprite(x, y,
						textureRegion);

				Sprite selectedShapeSprite = new Sprite(x, y,
						MainGameSceneResource.selectedTextureRegion);
				pikachuSprite.setSelectedShapeSprite(selectedShapeSprite);

				// Positions are one-based to match the bordered pikachuValues; the sprite at array
				// slot [0][0] has position (1,1).
				pikachuSprite.setXPos(i + 1);
				pikachuSprite.setYPos(j + 1);
				pikachuSprite.setValue(images.get(k));
				pikachuSprite.setDelete(false);
				pikachuSprite.setParentScene(this);
				pikachuSprites[i][j] = pikachuSprite;

				pikachuValues[i + 1][j + 1] = images.get(k);

				k++;
			}
		}
	}

	/**
	 * Handles a tap in three cases: with nothing selected it selects the tile; on a different tile
	 * it tries to match the pair; on the selected tile again it deselects it. It always returns
	 * false.
	 */
	public boolean touchedOnPikachu(final PikachuSprite pikachuSprite) {
		// Taps are ignored while the game is not running, on tiles already marked deleted, and on
		// cells whose value is zero.
		if (gameRunning
				&& !pikachuSprite.isDelete()
				&& pikachuValues[pikachuSprite.getXPos()][pikachuSprite
						.getYPos()] != 0) {
			if (selectedPikachuSprite == null) {
				if (soundOn) {
					MainGameSceneResource.selectedSound.play();
				}
				selectedPikachuSprite = pikachuSprite;
				getLayer(Constants.LAYER_SELECTED_SHAPE).addEntity(
						pikachuSprite.getSelectedShapeSprite());
			} else if (pikachuSprite != selectedPikachuSprite) {
				// A null result means no allowed connection exists; otherwise the points are
				// turned into lines and drawn.
				List<Point> points = AlgorithmUtil.checkPath(pikachuValues,
						pikachuSprite.getXPos(), pikachuSprite.getYPos(),
						selectedPikachuSprite.getXPos(),
						selectedPikachuSprite.getYPos());

				if (points != null) {
					getLayer(Constants.LAYER_SELECTED_SHAPE).addEntity(
							pikachuSprite.getSelectedShapeSprite());

					final List<Line> lines = AlgorithmUtil
							.drawPaths(points);

					for (final Line line : lines) {
						getLayer(Constants.LAYER_SELECTED_SHAPE).addEntity(
								line);

					}
					// Blocks the calling thread for up to 100 ms while holding this scene's
					// monitor, before the pair is marked deleted.
					synchronized (this) {
						try {
							wait(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Marking both tiles deleted at once makes further taps on them ignored before
					// the runnable below clears the board.
					pikachuSprite.setDelete(true);
					selectedPikachuSprite.setDelete(true);
					score += 10;

					if (soundOn) {
						MainGameSceneResource.matchedSound.play();
					}
					// Layer and board changes are deferred to the scene's next update through
					// postRunnable, and that runnable reads selectedPikachuSprite before nulling
					// it.
					MainGameScene.this.postRunnable(new Runnable() {

						@Override
						public void run() {
							for (final Line line : lines) {
								getLayer(Constants.LAYER_SELECTED_SHAPE)
										.removeEntity(line);
							}

							getLayer(Constants.LAYER_SELECTED_SHAPE)
									.removeEntity(
											selectedPikachuSprite
													.getSelectedShapeSprite());
							getLayer(Constants.LAYER_SELECTED_SHAPE)
									.removeEntity(
											pikachuSprite
													.getSelectedShapeSprite());
							getLayer(Constants.LAYER_PIKACHU)
									.removeEntity(selectedPikachuSprite);
							getLayer(Constants.LAYER_PIKACHU).removeEntity(
									pikachuSprite);
							// Board cells are indexed by position and sprite slots by position
							// minus one, because of the border.
							pikachuValues[pikachuSprite.getXPos()][pikachuSprite
									.getYPos()] = 0;
							pikachuValues[selectedPikachuSprite.getXPos()][selectedPikachuSprite
									.getYPos()] = 0;
							pikachuSprites[pikachuSprite.getXPos() - 1][pikachuSprite
									.getYPos() - 1] = null;
							pikachuSprites[selectedPikachuSprite.getXPos() - 1][selectedPikachuSprite
									.getYPos() - 1] = null;

							selectedPikachuSprite = null;

							// Once the board is cleared the level advances; going past level 9
							// ends the game as a win, otherwise the next level is loaded.
							if (AlgorithmUtil.levelComplete(pikachuValues)) {
								level++;
								if (level > 9) {
									if (soundOn) {
										MainGameSceneResource.gameWinSound
												.play();
									}
									gameFinish();
								} else {
									if (soundOn) {
										MainGameSceneResource.levelUpSound
												.play();
									}
									levelUp();
								}
							} else {
								if (level > 1) {
									AlgorithmUtil.fixMatrix(pikachuValues,
											pikachuSprites, level);
								}
								if (AlgorithmUtil.isNeedRepair(pikachuValues)) {
									AlgorithmUtil.repareMatrix(pikachuValues,
											pikachuSprites);
								}
								// The score label is refreshed only on this branch, since the
								// level-complete branches rebuild or clear the scene.
								scoreText.setText(formatScore(score));
							}
						}
					});
				} else {
					// No path was found: only the first tile's marker was added, so removing it
					// and clearing the selection restores the idle state.
					if (soundOn) {
						MainGameSceneResource.wrongWaySound.play();
					}
					getLayer(Constants.LAYER_SELECTED_SHAPE).removeEntity(
							selectedPikachuSprite.getSelectedShapeSprite());
					selectedPikachuSprite = null;
				}
			} else {
				// Tapping the selected tile a second time deselects it.
				if (soundOn) {
					MainGameSceneResource.wrongWaySound.play();
				}
				getLayer(Constants.LAYER_SELECTED_SHAPE).removeEntity(
						selectedPikachuSprite.getSelectedShapeSprite());
				selectedPikachuSprite = null;
			}
		}
		return false;
	}

	/**
	 * Saves the highest level reached under "LEVEL", only when the new level is higher. It then
	 * stops the countdown, stores the level on the application and plays the animation. After
	 * three seconds it clears the layers and reloads, which builds the next level.
	 */
	private void levelUp() {
		final SharedPreferences sharedPreferences = context
				.getSharedPreferences("LEVEL",
						Context.MODE_PRIVATE);
		int topLevel = sharedPreferences.getInt("LEVEL", 1);
		if (topLevel < level) {
			final SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putInt("LEVEL", level);
			edit.commit();
		}

		gameRunning = false;
		engine.unregisterUpdateHandler(timerHandler);

		((PikachuApplication) parent.getApplication()).setLevel(level);
		FontFactory.setAssetBasePath("font/");
		// Each level up creates a new font texture, which the timer callback below unloads.
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Font mFont = FontFactory.createFromAsset(mFontTexture, context,
				"Plok.ttf", 32, true, Color.RED);
		engine.getTextureManager().loadTexture(mFontTexture);
		engine.getFontManager().loadFont(mFont);

		final Text lvUpText = new Text(0, 0, mFont, "Level Up!",
				HorizontalAlign.CENTER);
		// Centers the text on the camera, shifted 30 pixels to the left.
		lvUpText.setPosition(
				(Constants.CAMERA_WIDTH - lvUpText.getWidth()) * 0.5f - 30,
				(Constants.CAMERA_HEIGHT - lvUpText.getHeight()) * 0.5f);
		// Starting at scale 0, the modifiers grow the text from 0.1 to 1.5 over two seconds while
		// it spins 720 degrees, two full turns.
		lvUpText.setScale(0);
		lvUpText.addShapeModifier(new ScaleModifier(2, 0.1f, 1.5f));
		lvUpText.addShapeModifier(new RotationModifier(2, 0, 720));
		getLayer(Constants.LAYER_LEVEL).addEntity(lvUpText);
		// Fires once after three seconds and unregisters itself.
		registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				clearAllSprite();
				engine.getTextureManager().unloadTexture(mFontTexture);
				parent.reLoadScene();
			}
		}));
	}

	/**
	 * Pads to four digits, for example 40 gives "0040" and 1230 stays "1230".
	 */
	private String formatScore(int value) {
		return (value < 10 ? "000" + value : (value < 100 ? "00" + value
				: value < 1000 ? "0" + value : "" + value));
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void backToMenu() {
		parent.startActivity(new Intent(context, MenuActivity.class));
		parent.finish();
	}

	/**
	 * Reloads through the parent, which builds the level currently stored on the application
	 * object.
	 */
	public void replay() {
		reset();
		clearChildScene();
		parent.reLoadScene();
	}

	/**
	 * The application level must be reset before replay, since the reload reads it from there.
	 */
	public void replayFromLevel1() {
		((PikachuApplication) parent.getApplication()).setLevel(1);
		replay();
	}

	/**
	 * Stops the countdown before showing the win scene so the clock cannot reach zero behind it.
	 */
	private void gameFinish() {
		gameRunning = false;
		engine.unregisterUpdateHandler(timerHandler);
		clearAllSprite();
		final GameWinScene gameWinScene = new GameWinScene(2, this);
		// The trailing flags make the child modal for updates and touches while the board still
		// draws beneath it.
		setChildScene(gameWinScene, false, true, true);
		showAd();
	}

	/**
	 * Sets gameRunning unconditionally, so the countdown and tile taps resume.
	 */
	public void resume() {
		clearChildScene();
		hideAd();
		gameRunning = true;
	}

	/**
	 * The gameRunning check prevents stacking pause scenes on repeated taps, or pausing after the
	 * game has ended.
	 */
	public void pauseGame() {
		if (gameRunning) {
			gameRunning = false;
			final GamePauseScene gamePauseScene = new GamePauseScene(2, this);
			setChildScene(gamePauseScene, false, true, true);
			showAd();
		}
	}

	public void exit() {
		parent.finish();
	}

	public void vibrate() {
		engine.enableVibrator(context);
		engine.vibrate(50);
	}

	/**
	 * The countdown is registered on the engine rather than the scene, so every ending path
	 * unregisters it explicitly.
	 */
	public void startGame() {

		if (soundOn) {
			MainGameSceneResource.startGame.play();
		}
		showAd();
		timerHandler = new TimerHandler(1.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// The clock only ticks while running, so pausing freezes it.
				if (gameRunning) {
					time--;
					timeText.setText(getTimeString(time));
					if (time == 0) {
						gameRunning = false;
						engine.unregisterUpdateHandler(timerHandler);
						if (soundOn) {
							MainGameSceneResource.timeOver.play();
						}
						clearAllSprite();
						// Any open child such as the pause scene is closed before the game-over
						// scene replaces it.
						if (hasChildScene()) {
							getChildScene().back();
						}
						GameOverScene gameOverScene = new GameOverScene(2,
								MainGameScene.this);
						setChildScene(gameOverScene, false, true, true);
						showAd();
					}
				}
			}

		});

		// One-shot timer that hides the ad shown at start after four seconds.
		final TimerHandler adTimeHandler = new TimerHandler(4.0f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						hideAd();
					}

				});
		engine.registerUpdateHandler(timerHandler);
		engine.registerUpdateHandler(adTimeHandler);
		// Set last, so taps and ticks are accepted only once both timers are registered.
		gameRunning = true;
	}

	public void showAd() {
		parent.showAd();
	}

	public void hideAd() {
		parent.hideAd();
	}
}
