// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** An entity that shows a texture region, sized by it. */
public class Sprite extends Entity {
	private final TextureRegion mTextureRegion;
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() { return this.mTextureRegion; }

	@Override
	public float getWidth() { return this.mTextureRegion.getWidth(); }

	@Override
	public float getHeight() { return this.mTextureRegion.getHeight(); }

	/** The GL blend factors it would be drawn with. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
