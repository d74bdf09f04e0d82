// Stand-in for AndEngine's ITextureRegion: the part of a texture a sprite shows.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
