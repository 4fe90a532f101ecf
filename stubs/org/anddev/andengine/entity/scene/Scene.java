/*
 * Stand-in for AndEngine (not the engine's own code): layers of entities, the touch areas that
 * take presses, a child scene shown over this one, and what runs at each update.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.RunnableHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	private final Layer[] mLayers;
	private final List<Shape> mTouchAreas = new ArrayList<Shape>();
	private final RunnableHandler mRunnableHandler = new RunnableHandler();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalTouch;
	private ColorBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingEnabled;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public void setLayer(final int pLayerIndex, final Layer pLayer) {
		this.mLayers[pLayerIndex] = pLayer;
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	/**
	 * The flag is kept but never read: AndEngine would send a press's later moves and lifts to the
	 * area that took its down, but here only downs arrive.
	 */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void postRunnable(final Runnable pRunnable) {
		this.mRunnableHandler.postRunnable(pRunnable);
	}

	/**
	 * The background and modal-draw flags are ignored, as nothing is drawn; AndEngine uses them to
	 * draw the parent under the child.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pDrawBackground, final boolean pModalDraw, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	/** A child scene closes itself: its parent clears it. */
	public void back() {
		this.clearChildScene();
		if(this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	public void reset() {
		this.clearChildScene();
	}

	/**
	 * Unlike AndEngine, layers and their shapes get no update, so shape modifiers never advance.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene gets the press first and keeps it when it is modal; otherwise the touch areas
	 * that contain the point get it, topmost first, until one returns true.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if(childScene != null) {
			final boolean modalTouch = this.mChildSceneModalTouch;
			if(childScene.onSceneTouchEvent(pSceneTouchEvent) || modalTouch) {
				return true;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final List<Shape> touchAreas = new ArrayList<Shape>(this.mTouchAreas);
		for(int i = touchAreas.size() - 1; i >= 0; i--) {
			final Shape touchArea = touchAreas.get(i);
			if(touchArea.contains(x, y) && touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getX(), y - touchArea.getY())) {
				return true;
			}
		}
		return false;
	}
}
