/*
 * Stand-in for AndEngine (not the engine's own code): a press on the screen, in the camera's
 * coordinates.
 */
package org.anddev.andengine.input.touch;

public class TouchEvent {
	private final float mX;
	private final float mY;

	public TouchEvent(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
