// Stand-in for AndEngine's IEntityModifier: changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

	/** Returns the seconds used, less than those given once the modifier finishes. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();
}
