/*
 * Shows the level-select menu. It reads the highest unlocked level from shared preferences and
 * loads one texture for each button and each lock image. It then builds a two-layer scene where
 * unlocked levels can be tapped and locked ones show a lock sprite that ignores touches. The
 * engine base class drives it through onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete, so scene building reads the level field and texture regions that resource
 * loading fills. Tapping a level stores the choice in the application object and switches to the
 * game activity. Other buttons open a sound setting dialog or an about scene shown over the menu,
 * and the content view is rebuilt so an ad banner sits over the game surface.
 */
package com.draderix.pikachu.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;
import com.draderix.pikachu.R;
import com.draderix.pikachu.application.PikachuApplication;
import com.draderix.pikachu.scene.AboutScene;
import com.draderix.pikachu.scene.resource.AboutSceneResource;
import com.draderix.pikachu.util.Constants;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class MenuActivity extends BaseGameActivity {

	/**
	 * Kept so the engine options and the resolution policy share the same camera bounds.
	 */
	private Camera camera;
	/**
	 * Greeting played once, a second after loading completes; it stays null if the asset fails to
	 * load.
	 */
	private Sound greetingSound;
	/**
	 * Banner created in onSetContentView; showAd and hideAd toggle it, so they rely on that method
	 * having run first.
	 */
	private AdView adView;

	/**
	 * Regions filled in onLoadResources and read in onLoadScene; each covers a whole image placed
	 * at position 0,0 of its own texture.
	 */
	TextureRegion backgroundTextureRegion;
	TextureRegion lv1TextureRegion;
	TextureRegion lv2TextureRegion;
	TextureRegion lv3TextureRegion;
	TextureRegion lv4TextureRegion;
	TextureRegion lv5TextureRegion;
	TextureRegion lv6TextureRegion;
	TextureRegion lv7TextureRegion;
	TextureRegion lv8TextureRegion;
	TextureRegion lv9TextureRegion;
	TextureRegion lockTextureRegion;
	/**
	 * Lock images for levels 2 to 9, drawn in place of a level button while that level is locked.
	 */
	TextureRegion lv2lockTextureRegion;
	TextureRegion lv3lockTextureRegion;
	TextureRegion lv4lockTextureRegion;
	TextureRegion lv5lockTextureRegion;
	TextureRegion lv6lockTextureRegion;
	TextureRegion lv7lockTextureRegion;
	TextureRegion lv8lockTextureRegion;
	TextureRegion lv9lockTextureRegion;
	TextureRegion settingTextureRegion;
	TextureRegion aboutTextureRegion;
	
	/**
	 * Highest unlocked level; onLoadResources replaces this initial 6 with the stored value, or
	 * with 1 when nothing is saved.
	 */
	private int level = 6;

	@Override
	public Engine onLoadEngine() {
		this.camera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT),
				this.camera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		
		// Both the private preferences file and the key are named "LEVEL". A first run with no
		// saved value gets 1, so only level 1 is open.
		SharedPreferences userInfo = getSharedPreferences("LEVEL", MODE_PRIVATE); 
		level = userInfo.getInt("LEVEL", 1);

		// The base path is global to the factory, so every later createFromAsset call looks under
		// images/ until it is changed.
		TextureRegionFactory.setAssetBasePath("images/");

		// Each image gets its own texture, which must be loaded into the texture manager before
		// sprites using its region can draw. Because the image is placed at 0,0, the texture must
		// be at least as large as the image.
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		backgroundTextureRegion = TextureRegionFactory.createFromAsset(
				backgroundTexture, this, "menu_bg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(backgroundTexture);

		Texture lv1Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv1TextureRegion = TextureRegionFactory.createFromAsset(lv1Texture,
				this, "lv1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv1Texture);

		Texture lv2Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv2TextureRegion = TextureRegionFactory.createFromAsset(lv2Texture,
				this, "lv2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv2Texture);

		Texture lv3Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv3TextureRegion = TextureRegionFactory.createFromAsset(lv3Texture,
				this, "lv3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv3Texture);

		Texture lv4Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv4TextureRegion = TextureRegionFactory.createFromAsset(lv4Texture,
				this, "lv4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv4Texture);

		Texture lv5Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv5TextureRegion = TextureRegionFactory.createFromAsset(lv5Texture,
				this, "lv5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv5Texture);

		Texture lv6Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv6TextureRegion = TextureRegionFactory.createFromAsset(lv6Texture,
				this, "lv6.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv6Texture);
		
		Texture lv7Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv7TextureRegion = TextureRegionFactory.createFromAsset(lv7Texture,
				this, "lv7.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv7Texture);
		
		Texture lv8Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv8TextureRegion = TextureRegionFactory.createFromAsset(lv8Texture,
				this, "lv8.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv8Texture);
		
		Texture lv9Texture = new Texture(256, 128, TextureOptions.DEFAULT);
		lv9TextureRegion = TextureRegionFactory.createFromAsset(lv9Texture,
				this, "lv9.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv9Texture);
		
		

		Texture lockTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		lockTextureRegion = TextureRegionFactory.createFromAsset(lockTexture,
				this, "lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lockTexture);

		// Lock images use smaller 128 by 128 textures, unlike the 256 by 128 used for the level
		// buttons.
		Texture lv2lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv2lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv2lockTexture, this, "lv2_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv2lockTexture);
		
		Texture lv3lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv3lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv3lockTexture, this, "lv3_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv3lockTexture);
		
		Texture lv4lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv4lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv4lockTexture, this, "lv4_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv4lockTexture);
		
		Texture lv5lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv5lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv5lockTexture, this, "lv5_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv5lockTexture);
		
		Texture lv6lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv6lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv6lockTexture, this, "lv6_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv6lockTexture);
		
		Texture lv7lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv7lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv7lockTexture, this, "lv7_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv7lockTexture);
		
		Texture lv8lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv8lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv8lockTexture, this, "lv8_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv8lockTexture);
		
		Texture lv9lockTexture = new Texture(128, 128, TextureOptions.DEFAULT);
		lv9lockTextureRegion = TextureRegionFactory.createFromAsset(
				lv9lockTexture, this, "lv9_lock.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(lv9lockTexture);

		Texture settingTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		settingTextureRegion = TextureRegionFactory.createFromAsset(
				settingTexture, this, "setting.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(settingTexture);
		
		Texture aboutTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		aboutTextureRegion = TextureRegionFactory.createFromAsset(
				aboutTexture, this, "about.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(aboutTexture);

		// Sound Resource
		SoundFactory.setAssetBasePath("sounds/");
		// If the file cannot be read, the error is only logged and loading continues without the
		// greeting sound.
		try {
			greetingSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "pikachu.mp3");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
		
		// About-scene resources are loaded together with the menu's, so the about scene can be
		// built on tap without loading anything.
		initAboutSceneResource();
	}
	
	/**
	 * Fills the static fields of AboutSceneResource, which the about scene reads. It must run
	 * after the engine exists and before an AboutScene is created.
	 */
	private void initAboutSceneResource() {
		// Resets the shared base path so this method does not depend on what was set before it.
		TextureRegionFactory.setAssetBasePath("images/");
		Texture backgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		AboutSceneResource.backgroundTextureRegion = TextureRegionFactory
				.createFromAsset(backgroundTexture, this, "about_bg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(backgroundTexture);
		
		Texture okTexture = new Texture(256, 128, TextureOptions.DEFAULT);
		AboutSceneResource.okTextureRegion = TextureRegionFactory
				.createFromAsset(okTexture, this, "back.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(okTexture);

		FontFactory.setAssetBasePath("font/");
		final Texture mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Title font built from a bundled TrueType file at size 80, antialiased, in blue. Its
		// texture must be loaded into the texture manager and the font into the font manager
		// before any text using it renders.
		AboutSceneResource.mFont = FontFactory.createFromAsset(
				mFontTexture, this, "KingdomOfHearts.ttf", 80, true,
				Color.BLUE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture);
		final Texture mFontTexture2 = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Body font built from the system bold typeface at size 16 instead of an asset file.
		AboutSceneResource.mTextFont = new Font(mFontTexture2, Typeface
				.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.BLUE);
		this.mEngine.getTextureManager().loadTexture(mFontTexture2);
		this.mEngine.getFontManager().loadFont(AboutSceneResource.mFont);
		this.mEngine.getFontManager().loadFont(AboutSceneResource.mTextFont);
	}

	@Override
	public Scene onLoadScene() {
		// Layer 0 holds only the background. Layer 1 holds every button and lock sprite, so they
		// draw above it.
		final Scene scene = new Scene(2);

		scene.getLayer(0).addEntity(
				new Sprite(0, 0, backgroundTextureRegion));

		// Level 1 is always open. Each button's touch handler returns false, so the event is
		// reported as not handled.
		addEntity(scene, new Sprite(20, 10, lv1TextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
	                vibrate();
				chooseLevel(1);
				return false;
			}
		});
		
		// Level N is open when the stored level is greater than N minus 1. For example, a stored 3
		// makes levels 1 to 3 tappable and shows locks at 4 to 9. Lock sprites go straight onto
		// layer 1 with no touch area, so tapping them does nothing.
		if (level > 1) {
			addEntity(scene, new Sprite(100, 10, lv2TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(2);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(100, 10, lv2lockTextureRegion));
		}
		
		if (level > 2) {
			// Buttons form a grid spaced 80 units apart starting at x 20: levels 1 and 2 on the
			// row at y 10, levels 3 to 5 at y 90, and levels 6 to 9 at y 170.
			addEntity(scene, new Sprite(20, 90, lv3TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(3);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(20, 90, lv3lockTextureRegion));
		}
		
		if (level > 3) {
			addEntity(scene, new Sprite(100, 90, lv4TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(4);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(100, 90, lv4lockTextureRegion));
		}
		
		if (level > 4) {
			addEntity(scene, new Sprite(180, 90, lv5TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(5);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(180, 90, lv5lockTextureRegion));
		}
		
		if (level > 5) {
			addEntity(scene, new Sprite(20, 170, lv6TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(6);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(20, 170, lv6lockTextureRegion));
		}
		
		if (level > 6) {
			addEntity(scene, new Sprite(100, 170, lv7TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(7);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(100, 170, lv7lockTextureRegion));
		}
		
		if (level > 7) {
			addEntity(scene, new Sprite(180, 170, lv8TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(8);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(180, 170, lv8lockTextureRegion));
		}
		
		if (level > 8) {
			addEntity(scene, new Sprite(260, 170, lv9TextureRegion) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					vibrate();
					chooseLevel(9);
					return false;
				}
			});
		} else {
			scene.getLayer(1).addEntity(
					new Sprite(260, 170, lv9lockTextureRegion));
		}

		// The setting and about buttons sit in a column at x 400, right of the level grid.
		addEntity(scene, new Sprite(400, 10, settingTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				vibrate();
				showSettingDialog();
				return false;
			}
		});
		
		addEntity(scene, new Sprite(400, 80, aboutTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				vibrate();
				// The about scene is attached as a child over the menu. With the flags false,
				// true, true, the menu keeps drawing underneath while the child takes its updates
				// and touches. The banner is hidden first so it does not cover the about scene.
				final AboutScene aboutScene = new AboutScene(2, MenuActivity.this);
				MenuActivity.this.hideAd();
				mEngine.getScene().setChildScene(aboutScene, false, true, true);
				
				return false;
			}
		});

		return scene;
	}
	
	/**
	 * Hands the chosen level to the game through the application object, then starts the game and
	 * finishes this activity so the menu is not left on the back stack. The parameter shadows the
	 * field, so the stored unlocked level is not changed here.
	 */
	private void chooseLevel(int level) {
		final PikachuApplication pikachuApplication = (PikachuApplication)MenuActivity.this.getApplication();
		pikachuApplication.setLevel(level);

		startActivity(new Intent(MenuActivity.this, PikachuGameActivity.class));
		finish();
	}
	
	/**
	 * Adds a sprite to the button layer and registers it as a touch area; without that
	 * registration its onAreaTouched would never be called.
	 */
	private void addEntity(Scene scene, Sprite sprite) {
		scene.getLayer(1).addEntity(sprite);
		scene.registerTouchArea(sprite);
	}


	@Override
	public void onLoadComplete() {
         // One-shot timer: false means it is not reset after firing, so the greeting plays once,
         // one second after loading completes.
         TimerHandler timeHandler = new TimerHandler(1.0f, false,
                 new ITimerCallback() {
                         @Override
                         public void onTimePassed(final TimerHandler pTimerHandler) {

                        	 greetingSound.play();

                         }
                 });
  mEngine.registerUpdateHandler(timeHandler);
	}
	

	/**
	 * Dialog id 0 routes to onCreateDialog, which ignores the id.
	 */
	private void showSettingDialog() {
        showDialog(0);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.setting);
        dialog.setTitle("Setting");
        final CheckBox soundCheck =
            (CheckBox)dialog.findViewById(R.id.sound);
        soundCheck.setChecked(((PikachuApplication)getApplication()).isSoundOn());
        
        final Button okButton =
            (Button)dialog.findViewById(R.id.okButton);
        okButton.setWidth(60);
        okButton.setOnClickListener(new View.OnClickListener(){
	     public void onClick(View v) {
	          // The checkbox value is copied to the application only when OK is pressed; closing
	          // the dialog any other way leaves the sound flag as it was.
	          if (soundCheck.isChecked()) {
	        	  ((PikachuApplication)MenuActivity.this.getApplication()).setSoundOn(true);
	          } else {
	        	  ((PikachuApplication)MenuActivity.this.getApplication()).setSoundOn(false);
	          }
	           dialog.dismiss();
	     }
        });

        return dialog;
	    
	}

    private void vibrate() {
	    // The vibrator is enabled on every tap, just before a 50 millisecond pulse.
	    mEngine.enableVibrator(this);
	    mEngine.vibrate(50);
    }
    
    @Override
    protected void onSetContentView() {
            final RelativeLayout relativeLayout = new RelativeLayout(this);
            final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.FILL_PARENT);

            this.adView = new AdView(this);
            // Sets a banner refresh interval of 30 and a minimum height of 40, so it takes up
            // space even before an ad arrives.
            this.adView.setRequestInterval(30);
            this.adView.setMinimumHeight(40);
            
            this.mRenderSurfaceView = new RenderSurfaceView(this);
    		// The surface needs the engine as its renderer, or it has nothing to draw.
    		this.mRenderSurfaceView.setRenderer(this.mEngine);

            final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
            		super.createSurfaceViewLayoutParams());
            surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
            
            relativeLayout.addView(this.adView, this.createAdViewLayoutParams());
    		
            this.setContentView(relativeLayout, relativeLayoutLayoutParams);
    }

    /**
     * Sizes the banner to its content and anchors it to the bottom and right edges of the layout.
     */
    private RelativeLayout.LayoutParams createAdViewLayoutParams() {
            final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            return adViewLayoutParams;
    }

    public void showAd() {
            this.adView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the banner from layout entirely rather than just hiding it; showAd brings it
     * back as VISIBLE.
     */
    public void hideAd() {
            this.adView.setVisibility(View.GONE);
    }
}
