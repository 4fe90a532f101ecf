/*
 * Static textures, fonts and sounds for the main game scene, held as shared global state that
 * stays null until assigned.
 */
package com.draderix.pikachu.scene.resource;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MainGameSceneResource {

	/** selected shape texture region in game scene */
	public static TextureRegion selectedTextureRegion;
	/**
	 * An array, unlike the other fields, so both the array and each of its elements must be
	 * assigned before use.
	 */
	public static TextureRegion[] pikachuTextureRegions;
	public static TextureRegion pauseTextureRegion;
	public static TextureRegion backgroundTextureRegion;
	public static Font fontDroid16;
	public static Font fontKingdom26;
	public static Font fontDroid14;
	public static Sound wrongWaySound;
	public static Sound selectedSound;
	public static Sound matchedSound;
	public static Sound timeOver;
	public static Sound startGame;
	public static Sound levelUpSound;
	public static Sound gameWinSound;
}
