/*
 * Stand-in for AndEngine (not the engine's own code): something the engine or a scene updates
 * once a frame.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
