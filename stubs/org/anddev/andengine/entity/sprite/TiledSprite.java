// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite that shows one tile of a tiled region at a time, sized by the tile. */
public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() { return (TiledTextureRegion) super.getTextureRegion(); }

	@Override
	public float getWidth() { return this.getTextureRegion().getTileWidth(); }

	@Override
	public float getHeight() { return this.getTextureRegion().getTileHeight(); }

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= this.getTextureRegion().getTileCount()) {
			throw new IllegalArgumentException("No tile " + pTileIndex);
		}
		this.mCurrentTileIndex = pTileIndex;
	}
}
