/*
 * Stand-in for AndEngine (not the engine's own code): update handlers that may be registered and
 * unregistered from inside a callback; one removed during an update is not called after it.
 */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			if(this.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
