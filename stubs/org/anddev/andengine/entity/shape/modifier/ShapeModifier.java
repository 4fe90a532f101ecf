/*
 * Stand-in for AndEngine (not the engine's own code): a value that a shape is to run from one end
 * to the other over some seconds; with nothing drawn, the shape only keeps it.
 */
package org.anddev.andengine.entity.shape.modifier;

public abstract class ShapeModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;

	public ShapeModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}
}
