/*
 * Builds the About screen as an AndEngine scene, with a background sprite on layer 0 and a title,
 * four text lines and an OK button on layer 1. The fonts and textures are static fields of
 * AboutSceneResource, so they must be loaded before this scene is made. Touching OK closes the
 * scene through back() and then asks the owning MenuActivity to show an ad.
 */
package com.draderix.pikachu.scene;

import com.draderix.pikachu.scene.resource.AboutSceneResource;
import com.draderix.pikachu.view.MenuActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class AboutScene extends Scene {
	private MenuActivity parentActivity;
	
	/**
	 * pLayerCount must be at least 2, because initScene adds entities to layers 0 and 1.
	 */
	public AboutScene(int pLayerCount,MenuActivity parentActivity) {
		super(pLayerCount);
		this.parentActivity=parentActivity;
		initScene();
	}
	
	public void initScene(){
		Text text=new Text(100,10,AboutSceneResource.mFont,"About us");
		getLayer(1).addEntity(text);
		
		Text company=new Text(150,70,AboutSceneResource.mTextFont,"Company: Example Studio");
		getLayer(1).addEntity(company);
		
		Text address=new Text(150,90,AboutSceneResource.mTextFont,"Address: 1 Example Street.");
		getLayer(1).addEntity(address);
		
		Text website=new Text(150,110,AboutSceneResource.mTextFont,"Website: www.studio.example");
		getLayer(1).addEntity(website);
		
		Text email=new Text(150,130,AboutSceneResource.mTextFont,"Email: contact@studio.example");
		getLayer(1).addEntity(email);
		
		Sprite sprite=new Sprite(0,0,AboutSceneResource.backgroundTextureRegion);
		getLayer(0).addEntity(sprite);
		
		Sprite okSprite=new Sprite(210,160,AboutSceneResource.okTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// back() is Scene's own method and runs before the ad request, so the scene is
				// closed first.
				back();
				parentActivity.showAd();
				// Returning false reports the touch as not consumed, unlike the buttons in the
				// game scenes, which return true.
				return false;
			}
		};
		getLayer(1).addEntity(okSprite);
		// Without this registration onAreaTouched above is never called.
		registerTouchArea(okSprite);
		
	}
}
