/*
 * Stand-in for AndEngine (not the engine's own code): the scale of a shape over some seconds.
 */
package org.anddev.andengine.entity.shape.modifier;

public class ScaleModifier extends ShapeModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}
}
