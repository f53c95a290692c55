/*
 * Builds regions from the texture's size only; AndEngine's regions also hold their texture.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's TextureRegionFactory.
 */
public class TextureRegionFactory {

	public static TextureRegion extractFromTexture(ITexture pTexture) {
		return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
	}

	public static TiledTextureRegion extractTiledFromTexture(ITexture pTexture, int pTileColumns, int pTileRows) {
		return new TiledTextureRegion(pTexture.getWidth() / pTileColumns, pTexture.getHeight() / pTileRows,
				pTileColumns * pTileRows);
	}
}
