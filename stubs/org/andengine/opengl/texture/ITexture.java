// Stand-in for AndEngine's ITexture: an image whose size is known once it is loaded.
package org.andengine.opengl.texture;

import java.io.IOException;

public interface ITexture {

	void load() throws IOException;

	int getWidth();

	int getHeight();
}
