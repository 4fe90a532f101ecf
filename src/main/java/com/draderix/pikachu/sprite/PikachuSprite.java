/*
 * A board tile: its cell in pikachuValues, its kind, whether it is removed, and the selection frame
 * shown over it. A touch on it is handed to the game scene.
 */
package com.draderix.pikachu.sprite;

import com.draderix.pikachu.scene.MainGameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PikachuSprite extends Sprite {
	/** cell x in pikachuValues, 1..10 */
	private int xPos;
	/** cell y in pikachuValues, 1..7 */
	private int yPos;
	private int value;
	private boolean delete;
	private Sprite selectedShapeSprite;
	private MainGameScene parentScene;

	public PikachuSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return parentScene.touchedOnPikachu(this);
	}

	public int getXPos() {
		return xPos;
	}

	public void setXPos(int xPos) {
		this.xPos = xPos;
	}

	public int getYPos() {
		return yPos;
	}

	public void setYPos(int yPos) {
		this.yPos = yPos;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public Sprite getSelectedShapeSprite() {
		return selectedShapeSprite;
	}

	public void setSelectedShapeSprite(Sprite selectedShapeSprite) {
		this.selectedShapeSprite = selectedShapeSprite;
	}

	public void setParentScene(MainGameScene parentScene) {
		this.parentScene = parentScene;
	}
}
