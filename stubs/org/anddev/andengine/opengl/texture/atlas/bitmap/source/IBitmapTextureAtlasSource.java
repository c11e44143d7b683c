// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

/** An image that can be placed on a bitmap texture atlas. */
public interface IBitmapTextureAtlasSource {
	int getWidth();

	int getHeight();
}
