package org.andengine.util.color;

/**
 * Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
 */
public class Color {

	public static final Color RED = new Color(1, 0, 0);
	public static final Color PINK = new Color(1, 0.75f, 0.8f);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	/**
	 * No alpha is kept here, unlike AndEngine's Color.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public String toString() {
		return "rgb(" + mRed + ", " + mGreen + ", " + mBlue + ")";
	}
}
