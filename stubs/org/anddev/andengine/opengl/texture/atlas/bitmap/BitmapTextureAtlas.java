// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** A texture that images are placed on; each must lie wholly inside it. */
public class BitmapTextureAtlas extends Texture {
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > this.getWidth() || pY + pSource.getHeight() > this.getHeight()) {
			throw new IllegalArgumentException(pSource + " at " + pX + "," + pY + " does not fit the "
					+ this.getWidth() + "x" + this.getHeight() + " atlas");
		}
	}
}
