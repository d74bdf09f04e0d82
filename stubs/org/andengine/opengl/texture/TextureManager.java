// Stand-in for AndEngine's TextureManager: a plain holder, as nothing is drawn or played on a device here.
package org.andengine.opengl.texture;

public class TextureManager {
}
