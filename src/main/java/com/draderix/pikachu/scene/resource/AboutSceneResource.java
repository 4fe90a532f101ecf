/*
 * Static texture regions and fonts for the about scene, held as global state that stays null until
 * assigned.
 */
package com.draderix.pikachu.scene.resource;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class AboutSceneResource {
	public static TextureRegion okTextureRegion ;
	/** background texture in about scene */
	public static TextureRegion backgroundTextureRegion;
	public static Font mFont;
	public static Font mTextFont;
}
