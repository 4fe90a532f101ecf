/*
 * Stand-in for AndEngine (not the engine's own code): shows a splash image with a camera that fits
 * it, then after the splash duration starts the follow-up activity and finishes.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

/**
 * Sizes the camera and resolution policy to the splash image's width and height, then loads that
 * image into one texture of the same size and shows it as a sprite at the origin. Once a timer
 * registered after loading fires after getSplashDuration, it starts the follow-up activity and
 * finishes.
 */
public abstract class BaseSplashActivity extends BaseGameActivity {
	private ITextureSource mSplashTextureSource;
	private TextureRegion mLoadingScreenTextureRegion;

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract ITextureSource onGetSplashTextureSource();

	protected abstract float getSplashDuration();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	@Override
	public Engine onLoadEngine() {
		this.mSplashTextureSource = this.onGetSplashTextureSource();
		final int width = this.mSplashTextureSource.getWidth();
		final int height = this.mSplashTextureSource.getHeight();
		return new Engine(new EngineOptions(true, this.getScreenOrientation(),
				new RatioResolutionPolicy(width, height), new Camera(0, 0, width, height)));
	}

	@Override
	public void onLoadResources() {
		final Texture texture = new Texture(this.mSplashTextureSource.getWidth(),
				this.mSplashTextureSource.getHeight(), TextureOptions.DEFAULT);
		this.mLoadingScreenTextureRegion = new TextureRegion(texture, 0, 0,
				this.mSplashTextureSource.getWidth(), this.mSplashTextureSource.getHeight());
		this.mEngine.getTextureManager().loadTexture(texture);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene(1);
		scene.getLayer(0).addEntity(new Sprite(0, 0, this.mLoadingScreenTextureRegion));
		return scene;
	}

	@Override
	public void onLoadComplete() {
		this.mEngine.registerUpdateHandler(new TimerHandler(this.getSplashDuration(), new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this,
						BaseSplashActivity.this.getFollowUpActivity()));
				BaseSplashActivity.this.finish();
			}
		}));
	}
}
