/*
 * Stand-in for AndEngine (not the engine's own code): the rotation of a shape over some seconds.
 */
package org.anddev.andengine.entity.shape.modifier;

public class RotationModifier extends ShapeModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation);
	}
}
