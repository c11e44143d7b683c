// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls. It makes no
// glyphs: text is measured from the font's size, at an average advance for a sans-serif face.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	/** Average advance of a character, and the height of a line, in font sizes. */
	private static final float ADVANCE = 0.6f, LINE_HEIGHT = 1.2f;

	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getLineHeight() { return this.mSize * LINE_HEIGHT; }

	public float getStringWidth(final String pText) { return pText.length() * this.mSize * ADVANCE; }
}
