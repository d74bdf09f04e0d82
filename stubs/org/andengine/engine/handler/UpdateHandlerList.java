// Stand-in for AndEngine's UpdateHandlerList: updates its handlers, any of which may unregister itself or others.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> {

	/** A handler removed by one called before it in the same pass is not called. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			if (contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
