// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.texture;

/** A texture of a fixed size; nothing is uploaded. */
public class Texture {
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public int getWidth() { return this.mWidth; }

	public int getHeight() { return this.mHeight; }
}
