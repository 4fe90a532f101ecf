/*
 * Stand-in for AndEngine (not the engine's own code): an entity with a position and a size, that
 * keeps what the game sets on it (scale, alpha, colour, blending, modifiers) and, registered with a
 * scene, is a touch area that contains the points of its rectangle.
 */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.modifier.ShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;
	private final List<ShapeModifier> mShapeModifiers = new ArrayList<ShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void addShapeModifier(final ShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
