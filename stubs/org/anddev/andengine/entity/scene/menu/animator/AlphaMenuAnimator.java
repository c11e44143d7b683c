// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls. Nothing is
// drawn, so there is no fade to build; the items keep the places their owner gives them.
package org.anddev.andengine.entity.scene.menu.animator;

public class AlphaMenuAnimator {
	private final float mMenuItemSpacing;

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}
}
