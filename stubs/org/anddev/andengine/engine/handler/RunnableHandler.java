/*
 * Stand-in for AndEngine (not the engine's own code): runs the runnables posted to it at the next
 * update, once each.
 */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;
import java.util.List;

public class RunnableHandler implements IUpdateHandler {
	private final List<Runnable> mRunnables = new ArrayList<Runnable>();

	public void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final List<Runnable> runnables = new ArrayList<Runnable>(this.mRunnables);
		this.mRunnables.clear();
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
	}
}
