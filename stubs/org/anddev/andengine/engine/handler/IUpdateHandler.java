// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.engine.handler;

/** Called once a frame with the seconds since the last frame. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
