/*
 * Stand-in for AndEngine (not the engine's own code): an image from the app's drawable resources,
 * measured through Android's BitmapFactory.
 */
package org.anddev.andengine.opengl.texture.source;

import android.content.Context;
import android.graphics.BitmapFactory;

public class ResourceTextureSource implements ITextureSource {
	private final int mWidth;
	private final int mHeight;

	public ResourceTextureSource(final Context pContext, final int pDrawableResourceID) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, options);
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
