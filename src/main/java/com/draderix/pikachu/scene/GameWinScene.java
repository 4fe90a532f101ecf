/*
 * Builds the screen shown when the game is finished, with a background on layer 0 and the title
 * and two buttons on layer 1. Each button vibrates and then calls its parent MainGameScene, either
 * to start again from the first level or to return to the menu.
 */
package com.draderix.pikachu.scene;

import com.draderix.pikachu.scene.resource.GameWinSceneResource;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameWinScene extends Scene {
	private MainGameScene parent;

	/**
	 * This constructor sets no parent and builds no content, so initScene must not be run on an
	 * instance made this way.
	 */
	public GameWinScene(int pLayerCount) {
		super(pLayerCount);
	}

	public GameWinScene(int pLayerCount, MainGameScene parent) {
		// pLayerCount must be at least 2, since layers 0 and 1 are filled.
		super(pLayerCount);
		this.parent=parent;
		initScene();
	}
	
	public void initScene(){
		Sprite sprite=new Sprite(0,0,GameWinSceneResource.backgroundTextureRegion);
		getLayer(0).addEntity(sprite);
		
		Text finishText=new Text(80,70,GameWinSceneResource.mFont,"Game Finish");
		getLayer(1).addEntity(finishText);
		
		Sprite replaySprite=new Sprite(130,180,GameWinSceneResource.replayTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameWinScene.this.parent.vibrate();
				// Game over calls replay(), but this button restarts from level 1.
				GameWinScene.this.parent.replayFromLevel1();
				return true;
			}
		};
		getLayer(1).addEntity(replaySprite);
		registerTouchArea(replaySprite);
		
		// The positions (130, 180) and (290, 180) match the buttons on the game-over screen.
		Sprite backSprite=new Sprite(290,180,GameWinSceneResource.backTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				GameWinScene.this.parent.vibrate();
				GameWinScene.this.parent.backToMenu();
				return true;
			}
		};
		getLayer(1).addEntity(backSprite);
		registerTouchArea(backSprite);
		
		
		// With binding on, the later move and up events of a touch that began on a button go to
		// that same button.
		setTouchAreaBindingEnabled(true);
	}

}
