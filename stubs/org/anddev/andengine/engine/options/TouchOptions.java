// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	/** When set, touches wait for the next frame and are handled before its update. */
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}

	public boolean isRunOnUpdateThread() { return this.mRunOnUpdateThread; }
}
