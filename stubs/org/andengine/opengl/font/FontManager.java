// Stand-in for AndEngine's FontManager: a plain holder, as nothing is drawn or played on a device here.
package org.andengine.opengl.font;

public class FontManager {
}
