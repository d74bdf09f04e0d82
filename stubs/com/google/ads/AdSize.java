// Stand-in for the old AdMob SDK's AdSize: a banner size in dp, in pixels by the display's density.
package com.google.ads;

import android.content.Context;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidthInPixels(final Context pContext) {
		return Math.round(this.mWidth * pContext.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(final Context pContext) {
		return Math.round(this.mHeight * pContext.getResources().getDisplayMetrics().density);
	}
}
