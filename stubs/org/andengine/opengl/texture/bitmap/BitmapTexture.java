// Stand-in for AndEngine's BitmapTexture: load() opens the image and reads its size. Nothing is uploaded to a GPU.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {

	private final IInputStreamOpener mInputStreamOpener;
	private int mWidth;
	private int mHeight;

	/**
	 * Only keeps the opener, so both sizes stay 0 until load(); AndEngine's constructor reads the
	 * image size itself and can throw IOException.
	 */
	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener) {
		this.mInputStreamOpener = pInputStreamOpener;
	}

	@Override
	public void load() throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = this.mInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0) {
			throw new IOException("Not an image");
		}
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
