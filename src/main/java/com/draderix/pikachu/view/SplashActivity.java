/*
 * Shows the tani drawable on a white background in landscape for three seconds, after which the
 * base splash activity moves on to MenuActivity.
 */
package com.draderix.pikachu.view;

import android.app.Activity;

import com.draderix.pikachu.R;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.opengl.texture.source.ResourceTextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
	/**
	 * Duration in seconds, returned by getSplashDuration.
	 */
	private final static float SPLASH_DURATION = 3;

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}
	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return new ResourceTextureSource(this, R.drawable.tani);
	}
	
	@Override
	protected float getSplashDuration() {
		return SPLASH_DURATION;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return MenuActivity.class;
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = super.onLoadScene();
		// Colour components run from 0 to 1, so (1, 1, 1) fills the area around the splash image
		// with white.
		scene.setBackground(new ColorBackground(1, 1, 1));
		return scene;
	}
}
