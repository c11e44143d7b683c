// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

/** Keeps the textures loaded for the engine. */
public class TextureManager {
	private final ArrayList<Texture> mTextures = new ArrayList<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		if (this.mTextures.contains(pTexture)) {
			return false;
		}
		return this.mTextures.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
