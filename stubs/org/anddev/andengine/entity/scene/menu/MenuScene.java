// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene of menu items: the item under the finger is selected, and releasing the finger on it
 * clicks it.
 */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private AlphaMenuAnimator mMenuAnimator;
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/**
	 * The animator is only kept, and buildAnimations does nothing in this stub, unlike AndEngine,
	 * where building the animations lays the items out with the animator's spacing and sets up
	 * their fades.
	 */
	public void setMenuAnimator(final AlphaMenuAnimator pMenuAnimator) { this.mMenuAnimator = pMenuAnimator; }

	/** The items keep their own places; see AlphaMenuAnimator. */
	public void buildAnimations() {
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		this.mOnMenuItemClickListener = pListener;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		IMenuItem touched = null;
		for (int i = this.mMenuItems.size() - 1; i >= 0 && touched == null; i--) {
			if (this.mMenuItems.get(i).contains(x, y)) {
				touched = this.mMenuItems.get(i);
			}
		}
		final IMenuItem selected = this.mSelectedMenuItem;
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			if (touched != selected) {
				if (selected != null) {
					selected.onUnselected();
				}
				if (touched != null) {
					touched.onSelected();
				}
				this.mSelectedMenuItem = touched;
			}
			return touched != null;
		default:
			this.mSelectedMenuItem = null;
			if (selected != null) {
				selected.onUnselected();
			}
			if (touched != null && touched == selected && pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
					&& this.mOnMenuItemClickListener != null) {
				return this.mOnMenuItemClickListener.onMenuItemClicked(this, touched, x - touched.getX(), y - touched.getY());
			}
			return touched != null;
		}
	}
}
