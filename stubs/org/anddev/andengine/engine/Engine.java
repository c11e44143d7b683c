// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls. It draws
// nothing; its update loop runs on the main looper, so the looper's clock moves the game.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	/**
	 * This stub caps even the plain engine at 60 updates a second (a 16 ms delay, by integer
	 * division of 1000 by 60), where AndEngine's plain Engine updates as fast as it can and only
	 * LimitedFPSEngine holds a rate.
	 */
	private static final int DEFAULT_FRAMES_PER_SECOND = 60;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<TouchEvent> mPendingTouches = new ArrayList<TouchEvent>();
	/**
	 * Updates here run on the main looper through this Handler, unlike AndEngine, whose engine
	 * runs its updates on a thread of its own, so in this stub the game's update handlers share
	 * the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mFrameMillis;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - Engine.this.mLastTick) / 1000f;
			Engine.this.mLastTick = now;
			Engine.this.onUpdate(seconds);
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, Engine.this.mFrameMillis);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_FRAMES_PER_SECOND);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mFrameMillis = 1000 / pFramesPerSecond;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }

	public Camera getCamera() { return this.mEngineOptions.getCamera(); }

	public TextureManager getTextureManager() { return this.mTextureManager; }

	public FontManager getFontManager() { return this.mFontManager; }

	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("Sound is off in the EngineOptions: setNeedsSound(true).");
		}
		return this.mSoundManager;
	}

	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, this.mFrameMillis);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/** One frame: pending touches, then the engine's update handlers, then the scene. */
	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<TouchEvent> touches = new ArrayList<TouchEvent>(this.mPendingTouches);
		this.mPendingTouches.clear();
		for (final TouchEvent touch : touches) {
			this.onSceneTouch(touch);
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch on the render view, whose size is given, mapped into the camera's coordinates. */
	public boolean onTouch(final MotionEvent pEvent, final int pViewWidth, final int pViewHeight) {
		final Camera camera = this.getCamera();
		final float x = camera.getMinX() + pEvent.getX() * camera.getWidth() / pViewWidth;
		final float y = camera.getMinY() + pEvent.getY() * camera.getHeight() / pViewHeight;
		final TouchEvent touch = new TouchEvent(pEvent.getActionMasked(), x, y);
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.mPendingTouches.add(touch);
			return true;
		}
		return this.onSceneTouch(touch);
	}

	private boolean onSceneTouch(final TouchEvent pTouch) {
		return this.mScene != null && this.mScene.onSceneTouchEvent(pTouch);
	}
}
