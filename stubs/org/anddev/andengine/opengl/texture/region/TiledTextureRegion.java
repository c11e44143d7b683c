// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/** A region split into columns and rows of equal tiles. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() { return this.getWidth() / this.mTileColumns; }

	public int getTileHeight() { return this.getHeight() / this.mTileRows; }

	public int getTileCount() { return this.mTileColumns * this.mTileRows; }

	@Override
	public TiledTextureRegion clone() {
		return new TiledTextureRegion(this.getTexture(), this.getTexturePositionX(), this.getTexturePositionY(),
				this.getWidth(), this.getHeight(), this.mTileColumns, this.mTileRows);
	}
}
