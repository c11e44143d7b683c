// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.scene.menu.item;

/** An item of a MenuScene, told when the finger is on it. */
public interface IMenuItem {
	int getID();

	void onSelected();

	void onUnselected();

	float getX();

	float getY();

	boolean contains(float pX, float pY);
}
