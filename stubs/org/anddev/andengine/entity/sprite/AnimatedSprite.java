// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A tiled sprite that steps through all its tiles, frame by frame, as time passes. */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private long mFrameDuration;
	private long mElapsedMillis;
	private int mFramesLeft;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Shows each tile for pFrameDurationEach milliseconds, through all tiles pLoopCount times. */
	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.mFrameDuration = pFrameDurationEach;
		this.mFramesLeft = this.getTextureRegion().getTileCount() * Math.max(1, pLoopCount);
		this.mElapsedMillis = 0;
		this.setCurrentTileIndex(0);
		this.mAnimationRunning = true;
	}

	public boolean isAnimationRunning() { return this.mAnimationRunning; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mElapsedMillis += Math.round(pSecondsElapsed * 1000);
			while (this.mAnimationRunning && this.mElapsedMillis >= this.mFrameDuration) {
				this.mElapsedMillis -= this.mFrameDuration;
				this.mFramesLeft--;
				if (this.mFramesLeft == 0) {
					this.mAnimationRunning = false;
				} else {
					this.setCurrentTileIndex((this.getCurrentTileIndex() + 1) % this.getTextureRegion().getTileCount());
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
