package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's Font: the size that texts written in it take.
 */
public class Font {

	private final float mSize;

	Font(float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	/** Nothing is sent to a GPU here. */
	public void load() {
	}

	public void unload() {
	}
}
