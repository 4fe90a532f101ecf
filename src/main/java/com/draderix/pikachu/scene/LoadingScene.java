/*
 * Builds a static loading screen with no touch areas, drawing a background sprite on layer 0 and
 * "Loading..." text on layer 1.
 */
package com.draderix.pikachu.scene;

import com.draderix.pikachu.scene.resource.LoadingSceneResource;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class LoadingScene extends Scene{

	public LoadingScene(int pLayerCount) {
		super(pLayerCount);
		initScene();
	}
	
	private void initScene(){
		// Both layers are replaced by DynamicCapacityLayer before anything is added, so
		// pLayerCount must be at least 2.
		setLayer(0,new DynamicCapacityLayer());
		setLayer(1,new DynamicCapacityLayer());
		
		Sprite bg=new Sprite(126,72,LoadingSceneResource.backgroundTextureRegion);
		getLayer(0).addEntity(bg);
		
		Text text=new Text(170,172,LoadingSceneResource.font,"Loading...");
		getLayer(1).addEntity(text);
	}
	
}
