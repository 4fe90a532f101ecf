/*
 * Stand-in for AndEngine (not the engine's own code): an image that a texture can be filled from.
 */
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	public int getWidth();

	public int getHeight();
}
