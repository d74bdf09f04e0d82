// Stand-in for AndEngine's VertexBufferObjectManager: a plain holder, as nothing is drawn or played on a device here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
