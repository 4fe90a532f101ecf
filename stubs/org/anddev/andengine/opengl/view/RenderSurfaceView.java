/*
 * Stand-in for AndEngine (not the engine's own code): the view the engine would render into. It
 * draws nothing; a press on it is mapped from the view's pixels to the camera's coordinates and
 * handed to the engine's scene once, when the finger goes down.
 */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if(pMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
			final Camera camera = this.mEngine.getEngineOptions().getCamera();
			this.mEngine.onTouch(new TouchEvent(
					camera.getMinX() + pMotionEvent.getX() * camera.getWidth() / this.getWidth(),
					camera.getMinY() + pMotionEvent.getY() * camera.getHeight() / this.getHeight()));
		}
		return true;
	}
}
