/*
 * Static background texture region and font for the loading scene; both stay null until assigned.
 */
package com.draderix.pikachu.scene.resource;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoadingSceneResource {
	/** background texture in loading scene */
	public static TextureRegion backgroundTextureRegion;
	public static Font font;
}
