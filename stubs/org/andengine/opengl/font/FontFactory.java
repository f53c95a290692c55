package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine's FontFactory: opens the font asset, which must be there.
 */
public class FontFactory {

	/**
	 * Texture size, anti-alias and color are ignored here, unlike AndEngine.
	 */
	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		try {
			pAssetManager.open(pAssetPath).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("No font asset " + pAssetPath, e);
		}
		return new Font(pSize);
	}
}
