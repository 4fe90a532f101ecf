/*
 * Static texture regions and a font for the game win scene, held as shared global state that stays
 * null until assigned.
 */
package com.draderix.pikachu.scene.resource;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameWinSceneResource {
	public static TextureRegion backTextureRegion;
	public static TextureRegion replayTextureRegion;
	/** background texture in game win scene */
	public static TextureRegion backgroundTextureRegion;
	public static Font mFont;
}
