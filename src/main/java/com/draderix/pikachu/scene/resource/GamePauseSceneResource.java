/*
 * Static texture regions and a font for the pause scene, held as shared global state that stays
 * null until something assigns them.
 */
package com.draderix.pikachu.scene.resource;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GamePauseSceneResource {
	public static TextureRegion resumeTextureRegion;
	public static TextureRegion exitTextureRegion;
	public static TextureRegion backTextureRegion;
	/** background texture in pause scene */
	public static TextureRegion backgroundTextureRegion;
	public static Font mFont;
}
