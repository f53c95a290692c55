package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITextureRegion: the part of a texture that a sprite shows.
 */
public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
