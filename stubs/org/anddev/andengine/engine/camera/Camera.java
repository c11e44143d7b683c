// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.engine.camera;

/** The rectangle of scene coordinates that fills the render view. */
public class Camera {
	private final float mMinX, mMinY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getMinX() { return this.mMinX; }

	public float getMinY() { return this.mMinY; }

	public float getWidth() { return this.mWidth; }

	public float getHeight() { return this.mHeight; }
}
