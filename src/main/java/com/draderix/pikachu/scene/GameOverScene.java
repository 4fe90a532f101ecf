/*
 * Builds the game-over screen shown for a MainGameScene, with a background on layer 0 and the
 * title and two buttons on layer 1. Replay and back each vibrate and then call the matching parent
 * method. Building the scene also requests an ad from the parent.
 */
package com.draderix.pikachu.scene;

import com.draderix.pikachu.scene.resource.GameOverSceneResource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameOverScene extends Scene {
	private MainGameScene parent;

	/**
	 * This constructor sets no parent and builds no content, so initScene must not be run on an
	 * instance made this way.
	 */
	public GameOverScene(int pLayerCount) {
		super(pLayerCount);
	}
	
	public GameOverScene(int pLayerCount,MainGameScene parent) {
		// Two layers are always created, whatever pLayerCount is, because initScene uses only
		// layers 0 and 1.
		super(2);
		this.parent=parent;
		initScene();
	}
	
	public void initScene(){
		Sprite sprite=new Sprite(0,0,GameOverSceneResource.backgroundTextureRegion);
		getLayer(0).addEntity(sprite);
		
		Text text=new Text(100,80,GameOverSceneResource.mFont,"Game Over");
		getLayer(1).addEntity(text);
		
		Sprite replaySprite=new Sprite(130,180,GameOverSceneResource.replayTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The vibration gives feedback before control passes to the parent, and returning
				// true marks the touch as handled.
				GameOverScene.this.parent.vibrate();
				GameOverScene.this.parent.replay();
				return true;
			}
		};
		getLayer(1).addEntity(replaySprite);
		registerTouchArea(replaySprite);
		
		Sprite backSprite=new Sprite(290,180,GameOverSceneResource.backTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameOverScene.this.parent.vibrate();
				GameOverScene.this.parent.backToMenu();
				return true;
			}
		};
		getLayer(1).addEntity(backSprite);
		registerTouchArea(backSprite);
		
		
		// With binding on, the later move and up events of a touch that began on a button go to
		// that same button.
		setTouchAreaBindingEnabled(true);
		
		// The ad is requested once, when the scene is built, so parent must already be set.
		parent.showAd();
	}
}
