// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/** A scene's background: the sprite that fills it. */
public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}

	public Sprite getSprite() { return this.mSprite; }
}
