// Stand-in for AndEngine's FontFactory: opens the font asset under the base path set on it.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) throws IOException {
		pAssetManager.open(sAssetBasePath + pAssetPath).close();
		return new Font(pTexture, pSize, pColor);
	}
}
