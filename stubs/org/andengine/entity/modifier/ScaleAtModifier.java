// Stand-in for AndEngine's ScaleAtModifier: moves the scale linearly over its duration. The scale centre
// only matters for drawing, which is not rebuilt.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleAtModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;
	private float mSecondsElapsed;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale,
			final float pScaleCenterX, final float pScaleCenterY) {
		// Centre ignored here; AndEngine's ScaleAtModifier sets the entity's scale centre.
		this.mDuration = pDuration;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		pEntity.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * this.mSecondsElapsed / this.mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}
}
