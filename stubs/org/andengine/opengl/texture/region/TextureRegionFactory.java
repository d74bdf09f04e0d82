// Stand-in for AndEngine's TextureRegionFactory.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {

	/** A region of the texture's full size. */
	public static ITextureRegion extractFromTexture(final ITexture pTexture) {
		final float width = pTexture.getWidth();
		final float height = pTexture.getHeight();
		return new ITextureRegion() {
			@Override
			public float getWidth() {
				return width;
			}

			@Override
			public float getHeight() {
				return height;
			}
		};
	}
}
