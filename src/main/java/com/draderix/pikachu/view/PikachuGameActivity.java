/*
 * Runs the game on an AndEngine landscape engine with sound enabled, loading only the loading
 * screen's background and font before the first scene appears. Once loading completes, a one-shot
 * timer on the engine fills the static resource holders for the game-over, win, pause and main
 * scenes and raises the shared finishInitGame flag. A one-second repeating timer polls that flag,
 * then builds the main scene at the application's stored level, clears the loading scene and
 * switches to it. The activity also lays an ad view over the render surface; the ad starts hidden
 * and is toggled through showAd and hideAd.
 */
package com.draderix.pikachu.view;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;
import com.draderix.pikachu.application.PikachuApplication;
import com.draderix.pikachu.scene.LoadingScene;
import com.draderix.pikachu.scene.MainGameScene;
import com.draderix.pikachu.scene.resource.GameOverSceneResource;
import com.draderix.pikachu.scene.resource.GamePauseSceneResource;
import com.draderix.pikachu.scene.resource.GameWinSceneResource;
import com.draderix.pikachu.scene.resource.LoadingSceneResource;
import com.draderix.pikachu.scene.resource.MainGameSceneResource;
import com.draderix.pikachu.util.Constants;

import java.io.IOException;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class PikachuGameActivity extends BaseGameActivity {
	/**
	 * Created in onLoadEngine and handed to the engine options; it spans the full Constants camera
	 * size from the origin.
	 */
	private Camera camera;
	private LoadingScene loadingScene;
	private MainGameScene mainScene;
	/**
	 * Set to true by the one-shot loader timer and reset to false by the polling timer after it
	 * builds the main scene, so the scene is built once per load; both callbacks run as engine
	 * update handlers.
	 */
	private boolean finishInitGame = false;
	/**
	 * Assigned only in onSetContentView; showAd and hideAd dereference it, so they must not run
	 * before the content view is set.
	 */
	private AdView adView;

	@Override
	public Engine onLoadEngine() {
		camera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// The first argument requests fullscreen, and RatioResolutionPolicy keeps the camera's
		// aspect ratio on any screen; sound is enabled because the game resources later create
		// sounds through the engine's sound manager.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(Constants.CAMERA_WIDTH,
						Constants.CAMERA_HEIGHT), camera)
				.setNeedsSound(true));
	}

	/**
	 * Loads only what the loading scene draws, so the first screen appears quickly; everything
	 * else waits for initGameResource after load completes.
	 */
	@Override
	public void onLoadResources() {
		// The factory base path is static shared state, so each loader sets it itself rather than
		// relying on call order.
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		LoadingSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "loading.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);

		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		LoadingSceneResource.font = FontFactory.createFromAsset(mFontTexture,
				this, "Plok.ttf", 22, true, Color.RED);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		// A font needs both its texture in the texture manager and itself in the font manager
		// before text can be drawn with it.
		mEngine.getFontManager().loadFont(LoadingSceneResource.font);
	}

	/**
	 * Runs once from the zero-delay timer in onLoadComplete; every result goes into static fields
	 * of the resource classes, where the scenes read it without a reference to this activity.
	 */
	private void initGameResource() {
		this.initGameOverResource();
		this.initGameWinResource();
		this.initGamePauseSceneResource();
		this.initMainGameSceneResource();

	}

	private void initMainGameSceneResource() {
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR);
		MainGameSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "game_bg.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);

		Texture selectedTexture = new Texture(64, 64, TextureOptions.BILINEAR);
		MainGameSceneResource.selectedTextureRegion = TextureRegionFactory
				.createFromAsset(selectedTexture, this, "select.png", 0, 0);
		mEngine.getTextureManager().loadTexture(selectedTexture);

		// Piece images are numbered from 1 in file names but stored from 0, so pieces1.png lands
		// at index 0 and pieces29.png at index 28; each gets its own 64x64 texture.
		MainGameSceneResource.pikachuTextureRegions = new TextureRegion[29];
		for (int i = 1; i <= 29; i++) {
			Texture texture = new Texture(64, 64, TextureOptions.BILINEAR);
			TextureRegion textureRegion = TextureRegionFactory.createFromAsset(
					texture, this, "pieces" + i + ".png", 0, 0);
			mEngine.getTextureManager().loadTexture(texture);
			MainGameSceneResource.pikachuTextureRegions[i - 1] = textureRegion;
		}
		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The two Droid sizes (16 red, 14 blue) each get a separate texture, since every font lays
		// out its glyphs in its own texture.
		MainGameSceneResource.fontDroid16 = FontFactory.createFromAsset(
				mFontTexture, this, "Droid.ttf", 16, true, Color.RED);
		
		final Texture labelFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		MainGameSceneResource.fontDroid14 = FontFactory.createFromAsset(
				labelFontTexture, this, "Droid.ttf", 14, true, Color.BLUE);
		
		mEngine.getTextureManager().loadTexture(labelFontTexture);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(MainGameSceneResource.fontDroid16);
		mEngine.getFontManager().loadFont(MainGameSceneResource.fontDroid14);
		
		final Texture kingdomFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		MainGameSceneResource.fontKingdom26 = FontFactory.createFromAsset(
				kingdomFontTexture, this, "KingdomOfHearts.ttf", 26, true, Color.BLUE);
		mEngine.getTextureManager().loadTexture(kingdomFontTexture);
		mEngine.getFontManager().loadFont(MainGameSceneResource.fontKingdom26);
		Texture pauseTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		MainGameSceneResource.pauseTextureRegion = TextureRegionFactory
				.createFromAsset(pauseTexture, this, "pause.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauseTexture);
		
		SoundFactory.setAssetBasePath("sounds/");
		// All seven sounds share one try block, so an IOException on any file leaves that field
		// and every later one unassigned; the error is only logged and loading carries on.
		try {
			MainGameSceneResource.selectedSound = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"select.mp3");
			MainGameSceneResource.wrongWaySound = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"wrongWaySound.mp3");
			MainGameSceneResource.matchedSound = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"matched.mp3");
			MainGameSceneResource.timeOver = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"timeOver.mp3");
			MainGameSceneResource.levelUpSound = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"levelUp.mp3");
			MainGameSceneResource.startGame = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"startgame.mp3");
			MainGameSceneResource.gameWinSound = SoundFactory
					.createSoundFromAsset(mEngine.getSoundManager(), this,
							"gameWin.mp3");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	}

	/**
	 * Loads the pause screen: background, a 128-pixel heading font, and the resume, exit and
	 * back-to-menu button images.
	 */
	private void initGamePauseSceneResource() {
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		GamePauseSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "pause_bg.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);

		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GamePauseSceneResource.mFont = FontFactory
				.createFromAsset(mFontTexture, this, "KingdomOfHearts.ttf", 128, true,
						Color.BLUE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(GamePauseSceneResource.mFont);

		Texture resumeTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GamePauseSceneResource.resumeTextureRegion = TextureRegionFactory
				.createFromAsset(resumeTexture, this, "resume.png", 0, 0);
		mEngine.getTextureManager().loadTexture(resumeTexture);

		Texture exitTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GamePauseSceneResource.exitTextureRegion = TextureRegionFactory
				.createFromAsset(exitTexture, this, "exit.png", 0, 0);
		mEngine.getTextureManager().loadTexture(exitTexture);

		// backtomenu.png is loaded into a separate texture here and again in the win and game-over
		// loaders, one copy per resource holder.
		Texture backTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GamePauseSceneResource.backTextureRegion = TextureRegionFactory
				.createFromAsset(backTexture, this, "backtomenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backTexture);
	}

	/**
	 * Loads the win screen's background, heading font, and replay and back-to-menu buttons.
	 */
	private void initGameWinResource() {
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		GameWinSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "gamewin_bg.png", 0,
						0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);

		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameWinSceneResource.mFont = FontFactory
				.createFromAsset(mFontTexture, this, "KingdomOfHearts.ttf", 128, true,
						Color.BLUE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(GameWinSceneResource.mFont);

		Texture replayTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GameWinSceneResource.replayTextureRegion = TextureRegionFactory
				.createFromAsset(replayTexture, this, "replay.png", 0, 0);
		mEngine.getTextureManager().loadTexture(replayTexture);

		Texture backTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GameWinSceneResource.backTextureRegion = TextureRegionFactory
				.createFromAsset(backTexture, this, "backtomenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backTexture);
	}

	/**
	 * Same layout as the win screen, but the replay button uses tryagain.png.
	 */
	private void initGameOverResource() {
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		GameOverSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "gameOver_bg.png", 0,
						0);
		mEngine.getTextureManager().loadTexture(backgroundTexture);

		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		GameOverSceneResource.mFont = FontFactory
				.createFromAsset(mFontTexture, this, "KingdomOfHearts.ttf", 128, true,
						Color.BLUE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(GameOverSceneResource.mFont);

		Texture replayTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GameOverSceneResource.replayTextureRegion = TextureRegionFactory
				.createFromAsset(replayTexture, this, "tryagain.png", 0, 0);
		mEngine.getTextureManager().loadTexture(replayTexture);

		Texture backTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		GameOverSceneResource.backTextureRegion = TextureRegionFactory
				.createFromAsset(backTexture, this, "backtomenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(backTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// clearLoadingScene later empties layers 0 and 1 of this scene.
		this.loadingScene = new LoadingScene(2);
		return this.loadingScene;
	}

	/**
	 * Empties the loading scene's two layers just before the engine switches away to the main
	 * scene.
	 */
	private void clearLoadingScene() {
		 this.loadingScene.getLayer(0).clear();
		 this.loadingScene.getLayer(1).clear();
	}

	@Override
	public void onLoadComplete() {
		// A zero-second, non-repeating timer fires once on the next engine update, so the loading
		// scene is already on screen while the heavy loading runs.
		TimerHandler initTimeHandler = new TimerHandler(0, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// load sound game and texture game
						initGameResource();
						finishInitGame = true;
					}
				});

		mEngine.registerUpdateHandler(initTimeHandler);
		// Repeats every second and is never unregistered; after a switch the flag is false, so
		// later ticks do nothing, and a switch can lag the end of loading by up to one second.
		TimerHandler timeHandler = new TimerHandler(1, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (finishInitGame) {
							mainScene = new MainGameScene(4, mEngine,
									PikachuGameActivity.this,
									PikachuGameActivity.this);
							// The level comes from the application object, so it carries across
							// scene rebuilds.
							mainScene.setLevel(((PikachuApplication) getApplication())
									.getLevel());
							clearLoadingScene();
							mEngine.setScene(mainScene);
							mainScene.startGame();
							// Clearing the flag stops the next tick from building a second main
							// scene.
							finishInitGame = false;
						}
					}
				});
		mEngine.registerUpdateHandler(timeHandler);
	}

	/**
	 * Resets the current scene if there is one, then builds a fresh main scene at the
	 * application's current level; the swap runs through runOnUpdateThread so it happens inside
	 * the engine's update loop rather than on the caller's thread.
	 */
	public void reLoadScene() {
		if (mainScene != null)
			mainScene.reset();
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mainScene = new MainGameScene(4, mEngine,
						PikachuGameActivity.this, PikachuGameActivity.this);
				mainScene.setLevel(((PikachuApplication) getApplication())
						.getLevel());
				mEngine.setScene(mainScene);
				mainScene.startGame();
			}
		});
	}

	/**
	 * Overrides the default back action without calling super, so the activity is not closed: back
	 * only pauses a running game, and does nothing before the main scene exists.
	 */
	public void onBackPressed() {
		if (this.mainScene != null)
			this.mainScene.pauseGame();
	}
	
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);

		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		this.adView = new AdView(this);
		adView.setRequestInterval(30);
		adView.setMinimumHeight(40);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// mEngine is already set by onLoadEngine at this point and serves as the surface's
		// renderer.
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		// Align the RelativeLayout
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		// The base class supplies the ratio-limited surface size; centering it splits any leftover
		// screen space evenly on both sides.
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		relativeLayout.addView(adView, createAdViewLayoutParams());
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		// The ad stays hidden until showAd is called.
		hideAd();
	}

	private RelativeLayout.LayoutParams createAdViewLayoutParams() {
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The rules pin the ad to the bottom edge of the screen, over the game surface.
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		return adViewLayoutParams;
	}
	
	/**
	 * View changes must run on the UI thread, so the work is posted through runOnUiThread; each
	 * call also requests a new ad before showing it.
	 */
	public void showAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.requestFreshAd();
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GONE rather than INVISIBLE removes the ad from layout as well as from view.
				adView.setVisibility(View.GONE);
			}
		});
	}
}
