package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager. Nothing is sent to a GPU here, so it holds nothing.
 */
public class FontManager {
}
