/*
 * Shows the rules screen of the card game. AndEngine calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, and the fields carry each step's result to the next. The camera made
 * first fixes a 720x480 landscape coordinate space. The resources step loads the felt background
 * texture and a white bold font. The scene step draws the rules text from the app's string
 * resources over that background.
 */
package com.lanmelin.chinchon;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Pantalla de reglas: el texto de las reglas sobre el tapete. La tecla atrás vuelve al menú.
 */
public class Rules extends BaseGameActivity {
	/**
	 * Logical size of the scene in camera units. RatioResolutionPolicy scales it to the device
	 * while keeping the 3:2 ratio, so the text's (20, 20) is in these units on any screen.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;

	private Camera mCamera;
	private BitmapTextureAtlas mBgTexture;
	private TextureRegion mBgTextureRegion;
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen, and landscape matches a camera wider than it is
		// tall.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		// The background region is placed at the atlas's top-left corner (0, 0), and bilinear
		// filtering smooths it when it is scaled.
		this.mBgTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
		this.mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture, this,
				"gfx/TapeteChinChon.png", 0, 0);
		// Registers the atlas with the engine's texture manager so it is uploaded for drawing. The
		// font's atlas below is registered the same way.
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 16 is the glyph size, true turns antialiasing on, and glyphs are rendered white.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		// The font needs both its atlas and itself loaded before the Text in onLoadScene can draw
		// with it.
		this.mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		// The sprite at (0, 0) becomes the background. The Text attached next is then the scene's
		// first child, which the menu test reads with getChild(0).
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, this.mBgTextureRegion)));
		scene.attachChild(new Text(20, 20, this.mFont, getString(R.string.reglas)));
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
