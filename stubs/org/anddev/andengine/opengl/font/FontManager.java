// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** Keeps the fonts loaded for the engine. */
public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		if (!this.mFonts.contains(pFont)) {
			this.mFonts.add(pFont);
		}
	}
}
