// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Shows the splash image, scaling it from getSplashScaleFrom() to 1, for getSplashDuration()
 * seconds; then starts the follow-up activity and finishes.
 */
public abstract class BaseSplashActivity extends BaseGameActivity {
	private IBitmapTextureAtlasSource mSplashSource;
	private TextureRegion mSplashTextureRegion;

	protected abstract ScreenOrientation getScreenOrientation();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	protected abstract float getSplashDuration();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	protected float getSplashScaleFrom() {
		return 1;
	}

	@Override
	public Engine onLoadEngine() {
		this.mSplashSource = this.onGetSplashTextureAtlasSource();
		final int width = this.mSplashSource.getWidth();
		final int height = this.mSplashSource.getHeight();
		return new Engine(new EngineOptions(true, this.getScreenOrientation(), new RatioResolutionPolicy(width, height),
				new Camera(0, 0, width, height)));
	}

	@Override
	public void onLoadResources() {
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(this.mSplashSource.getWidth(), this.mSplashSource.getHeight(),
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, this.mSplashSource, 0, 0);
		this.mEngine.getTextureManager().loadTexture(atlas);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		final Sprite splash = new Sprite(0, 0, this.mSplashTextureRegion);
		final float scaleFrom = this.getSplashScaleFrom();
		final float duration = this.getSplashDuration();
		splash.setScale(scaleFrom);
		scene.attachChild(splash);
		scene.registerUpdateHandler(new IUpdateHandler() {
			private float mElapsed;
			private boolean mDone;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				this.mElapsed += pSecondsElapsed;
				if (this.mDone) {
					return;
				}
				if (this.mElapsed < duration) {
					// The scale always ends at 1 in this stub. AndEngine's splash activity takes
					// the end scale from an overridable getSplashScaleTo(), which defaults to 1.
					splash.setScale(scaleFrom + (1 - scaleFrom) * this.mElapsed / duration);
					return;
				}
				this.mDone = true;
				splash.setScale(1);
				BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this, BaseSplashActivity.this.getFollowUpActivity()));
				BaseSplashActivity.this.finish();
			}

			@Override
			public void reset() {
				this.mElapsed = 0;
			}
		});
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
