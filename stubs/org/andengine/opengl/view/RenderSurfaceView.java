// Stand-in for AndEngine's RenderSurfaceView: a plain View, as no OpenGL renderer runs here. Its touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final Context pContext) {
		setOnTouchListener(pEngine);
	}
}
