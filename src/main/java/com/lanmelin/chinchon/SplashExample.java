/*
 * Shows an image from the app's assets as a splash screen through AndEngine's BaseSplashActivity,
 * then opens Main. Each override hands the base class one setting: the image source, the display
 * duration, the starting scale, the next activity and a landscape orientation.
 */
package com.lanmelin.chinchon;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class SplashExample extends BaseSplashActivity {
 
	private final static int SPLASH_DURATION = 3;
	private final static float SPLASH_SCALE_FROM = 1.0f;
	
	@Override
	protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource() {
		// The path is resolved inside the app's assets folder, so the image must be packaged under
		// gfx there.
		return new AssetBitmapTextureAtlasSource(this, "gfx/badge.png");
	}

	@Override
	protected float getSplashDuration() {
		return SPLASH_DURATION;
	}

	@Override
	protected float getSplashScaleFrom() {
		return SPLASH_SCALE_FROM;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
        return Main.class;
	}
	
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
	    return EngineOptions.ScreenOrientation.LANDSCAPE;
    }
	
}
