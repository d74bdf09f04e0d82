// Stand-in for AndEngine's Font: its glyphs would be drawn into its texture by the renderer, which is not rebuilt.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {

	private final ITexture mTexture;
	private final float mSize;
	private final int mColor;

	Font(final ITexture pTexture, final float pSize, final int pColor) {
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public void load() {
	}
}
