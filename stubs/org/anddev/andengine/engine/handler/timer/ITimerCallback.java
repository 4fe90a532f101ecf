/*
 * Stand-in for AndEngine (not the engine's own code): what a TimerHandler calls when its time has
 * passed.
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}
