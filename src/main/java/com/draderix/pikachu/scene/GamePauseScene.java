/*
 * Builds the pause menu for a MainGameScene, with a background on layer 0 and the title and three
 * buttons on layer 1. Resume, back to menu and exit each vibrate first and then hand control to
 * the matching parent method. Fonts and textures are static fields of GamePauseSceneResource,
 * which must be loaded before construction.
 */
package com.draderix.pikachu.scene;

import com.draderix.pikachu.scene.resource.GamePauseSceneResource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GamePauseScene extends Scene {
	private MainGameScene parent;

	/**
	 * This constructor sets no parent and builds no content, so calling initScene on an instance
	 * made this way would fail on the null parent.
	 */
	public GamePauseScene(int pLayerCount) {
		super(pLayerCount);
	}
	
	/**
	 * pLayerCount must be at least 2 because initScene uses layers 0 and 1.
	 */
	public GamePauseScene(int pLayerCount,MainGameScene parent) {
		super(pLayerCount);
		this.parent=parent;
		initScene();
	}
	
	public void initScene(){
		Sprite sprite=new Sprite(0,0,GamePauseSceneResource.backgroundTextureRegion);
		getLayer(0).addEntity(sprite);
		
		Text text=new Text(90,30,GamePauseSceneResource.mFont,"Game Pause");
		getLayer(1).addEntity(text);
		
		// The three buttons share x 220 and are stacked at y 130, 200 and 270, which puts 70 units
		// between them.
		Sprite resumeSprite=new Sprite(220,130,GamePauseSceneResource.resumeTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GamePauseScene.this.parent.vibrate();
				GamePauseScene.this.parent.resume();
				// Returning true marks the touch as handled.
				return true;
			}
		};
		getLayer(1).addEntity(resumeSprite);
		registerTouchArea(resumeSprite);
		
		Sprite backSprite=new Sprite(220,200,GamePauseSceneResource.backTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GamePauseScene.this.parent.vibrate();
				GamePauseScene.this.parent.backToMenu();
				return true;
			}
		};
		getLayer(1).addEntity(backSprite);
		registerTouchArea(backSprite);
		
		Sprite exitSprite=new Sprite(220,270,GamePauseSceneResource.exitTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GamePauseScene.this.parent.vibrate();
				GamePauseScene.this.parent.exit();
				return true;
			}
		};
		getLayer(1).addEntity(exitSprite);
		registerTouchArea(exitSprite);
		
		// With binding on, the later move and up events of a touch that began on a button go to
		// that same button.
		setTouchAreaBindingEnabled(true);
	}
}
