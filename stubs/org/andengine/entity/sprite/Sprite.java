// Stand-in for AndEngine's Sprite: an entity the size of its texture region, a touch area and a collision
// shape turned by its rotation about its centre. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final float mWidth;
	private final float mHeight;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pTextureRegion.getWidth();
		this.mHeight = pTextureRegion.getHeight();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** The point in the sprite's own unturned coordinates, (0, 0) being its top left corner. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Scale is left out here and in getCorners; AndEngine's Sprite applies its scale to touch
		// and collision checks.
		final double radians = Math.toRadians(-getRotation());
		final float dX = pX - getX() - this.mWidth / 2;
		final float dY = pY - getY() - this.mHeight / 2;
		return new float[] {
				(float) (dX * Math.cos(radians) - dY * Math.sin(radians)) + this.mWidth / 2,
				(float) (dX * Math.sin(radians) + dY * Math.cos(radians)) + this.mHeight / 2 };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** True when the two turned rectangles overlap: no edge direction of either one separates them. */
	public boolean collidesWith(final Sprite pOther) {
		final float[] corners = getCorners();
		final float[] otherCorners = pOther.getCorners();
		for (final float[] edges : new float[][] { corners, otherCorners }) {
			for (int i = 0; i < 2; i++) {
				final float axisX = edges[2 * i + 2] - edges[2 * i];
				final float axisY = edges[2 * i + 3] - edges[2 * i + 1];
				final float[] range = project(corners, axisX, axisY);
				final float[] otherRange = project(otherCorners, axisX, axisY);
				if (range[1] < otherRange[0] || otherRange[1] < range[0]) {
					return false;
				}
			}
		}
		return true;
	}

	/** The four corners, clockwise from the top left, as x, y pairs in scene coordinates. */
	private float[] getCorners() {
		final double radians = Math.toRadians(getRotation());
		final float[] corners = new float[8];
		for (int i = 0; i < 4; i++) {
			final float dX = (i == 1 || i == 2 ? 0.5f : -0.5f) * this.mWidth;
			final float dY = (i >= 2 ? 0.5f : -0.5f) * this.mHeight;
			corners[2 * i] = getX() + this.mWidth / 2 + (float) (dX * Math.cos(radians) - dY * Math.sin(radians));
			corners[2 * i + 1] = getY() + this.mHeight / 2 + (float) (dX * Math.sin(radians) + dY * Math.cos(radians));
		}
		return corners;
	}

	private static float[] project(final float[] pCorners, final float pAxisX, final float pAxisY) {
		final float[] range = { Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < 8; i += 2) {
			final float projection = pCorners[i] * pAxisX + pCorners[i + 1] * pAxisY;
			range[0] = Math.min(range[0], projection);
			range[1] = Math.max(range[1], projection);
		}
		return range;
	}
}
