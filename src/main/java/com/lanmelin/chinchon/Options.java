/*
 * Builds and runs an AndEngine settings screen whose taps are saved as game preferences. The
 * engine's lifecycle calls onLoadEngine first, which sets up a fixed 720x480 landscape camera. It
 * then calls onLoadResources, which loads the background, the two-tile sound and sort-cards images
 * and the font, and creates the label list. Last comes onLoadScene, which reads four stored
 * preferences and sets each control's starting look from them. Each touchable control then flips
 * or highlights itself on a tap and commits the matching value, so what is shown and what is
 * stored stay in step.
 */
package com.lanmelin.chinchon;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Options extends BaseGameActivity {
	/**
	 * Every x/y position in onLoadScene is in this 720x480 camera space, and RatioResolutionPolicy
	 * scales that space to the real screen while keeping its proportions.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;
	String text;
	/**
	 * Holds the four yellow row labels; it is created in InitResources and filled in onLoadScene.
	 */
	ArrayList<Text> texts;
	String cardSelected = "probando";
	
	Sprite bigCards;
	Sprite littleCards;
	TiledSprite sound;
	TiledSprite sortCards;
	Text deck40;
	Text deck48;
	Text NoMinCloseGame;
	Text minCloseGame3;
	Text minCloseGame5;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	
	private BitmapTextureAtlas mBgTexture;
	private TextureRegion mBgTextureRegion;

	private TextureRegion mMenuQuitTextureRegion;
	private BitmapTextureAtlas mSoundTexture;
	private TiledTextureRegion mSoundtextureRegion;
	private BitmapTextureAtlas mSortCardsTexture;
	private TiledTextureRegion mSortCardsTextureRegion;
	private TextureRegion mPngTextureRegion;
	private TextureRegion mGifTextureRegion;

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	private BitmapTextureAtlas mMenuTexture;

	private BitmapTextureAtlas mTexture;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Touch events are handled on the update thread, so the handlers below change sprite tiles
		// and scales on the same thread that updates the scene.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Caps the frame rate at 60 frames per second.
		return new LimitedFPSEngine(engineOptions,60);
	}

	@Override
	public void onLoadResources() {
		// Texture Background
		this.mBgTexture = new BitmapTextureAtlas(1024, 512,
												TextureOptions.BILINEAR);
		this.mBgTextureRegion = 
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture, this,
					      	"gfx/TapeteChinChon.png", 0, 0);
		// Registers the atlas with the texture manager so its image is uploaded and can be drawn;
		// a region alone draws nothing until this happens.
		this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
		// Texture Sound
		this.mSoundTexture = new BitmapTextureAtlas(256, 128,
												TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Splits the image into 2 columns and 1 row, which gives tile 0 and tile 1; the sound
		// handler treats tile 0 as sound on and tile 1 as silent.
		this.mSoundtextureRegion =
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSoundTexture, this,
												"gfx/soundButton.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mSoundTexture);
		// Texture sort cards
		this.mSortCardsTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same two-tile layout; here tile 0 means sorting is on and tile 1 means it is off.
		this.mSortCardsTextureRegion =
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSortCardsTexture, this,
				"gfx/sortCards.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mSortCardsTexture);
		// Texture Font	
		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold white glyphs at size 36; the labels are tinted later with setColor, which
		// multiplies this white.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 36, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont); 
		// Must run before onLoadScene, since onLoadScene adds to texts; without it texts would be
		// null there.
		InitResources();
	}
	//Inicializar objetos
	private void InitResources() {
		texts = new ArrayList<Text>();
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		final Sprite sprite = new Sprite(0, 0, this.mBgTextureRegion);
		scene.setBackground(new SpriteBackground(sprite));

		final int sprite_x = CAMERA_WIDTH / 2 - this.mSoundtextureRegion.getWidth() / 2;
		final int sprite_y = CAMERA_HEIGHT / 2 - this.mSoundtextureRegion.getHeight() / 2;
		Text soundLabel = new Text(20, 100, this.mFont, "Sonido");
		Text cards = new Text(20, 200, this.mFont, "Ordenar cartas");
		Text decktype = new Text(20, 300, this.mFont, "Tipo baraja");
		Text minclosegame = new Text(20, 400, this.mFont, "Min. sin ligar");
		texts.add(soundLabel);
		texts.add(cards);
		texts.add(decktype);
		texts.add(minclosegame);
		for (Text auxText : texts){
			// The RGB values 1,1,0 keep red and green and drop blue, which turns the white font
			// yellow.
			auxText.setColor(1, 1, 0);
			scene.attachChild(auxText);
		}
		// Every handler reopens this same private file, so each tap is written straight to the
		// store the game reads.
		SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
		// The defaults apply on first run: sound on, sorting on, 40-card deck, and 12 for the
		// minimum-to-close setting.
		boolean silent = settings.getBoolean("silentMode", false);
		boolean sordCardVar = settings.getBoolean("sortCards", true);
		int numDeckTypeVar = settings.getInt("numCardType", 40);
		int numCloseGameVar = settings.getInt("minNumCloseGame", 12); //12 si no se cierra con ninguno
		
		sound = new TiledSprite(350, 100,this.mSoundtextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
										 float pTouchAreaLocalX, 
										 float pTouchAreaLocalY) {
				// Only the press acts; returning true for every action also takes up the move and
				// release events, so one tap flips the setting once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
					SharedPreferences.Editor edit = settings.edit();
					// The current tile is the only record of state here, so flipping it and
					// writing the matching flag keeps the picture and the stored silentMode equal.
					if (this.getCurrentTileIndex() == 0){
						this.setCurrentTileIndex(1);
						edit.putBoolean("silentMode", true);
					}
					else {
						this.setCurrentTileIndex(0);
						edit.putBoolean("silentMode", false);
					}
					// commit writes the change at once, before the handler returns.
					edit.commit();
				}
				return true;
			}	
		};
		// Sets the starting tile from the stored flag, so the screen opens showing the saved
		// choice.
		if (!silent)
			sound.setCurrentTileIndex(0);
		else
			sound.setCurrentTileIndex(1);
		scene.attachChild(sound);
		scene.registerTouchArea(sound);
		
		sortCards = new TiledSprite(350, 200,this.mSortCardsTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
										 float pTouchAreaLocalX, 
										 float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
					SharedPreferences.Editor edit = settings.edit();
					// The mapping is the reverse of the sound button: leaving tile 0 stores
					// sortCards as false.
					if (this.getCurrentTileIndex() == 0){
						this.setCurrentTileIndex(1);
						edit.putBoolean("sortCards", false);
					}
					else {
						this.setCurrentTileIndex(0);
						edit.putBoolean("sortCards", true);
					}
					edit.commit();
				}
				return true;
			}	
		};
		// Draws this button 1.2 times its size.
		sortCards.setScale(1.2f);
		if (!sordCardVar)
			sortCards.setCurrentTileIndex(1);
		else
			sortCards.setCurrentTileIndex(0);
		scene.attachChild(sortCards);
		scene.registerTouchArea(sortCards);
		
		// This handler resets deck48, which is assigned only further down; it works because taps
		// can arrive only after onLoadScene has returned.
		deck40 = new Text(350, 300, this.mFont, "40"){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
					 float pTouchAreaLocalX, 
					 float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				// A scale of 2 marks the chosen deck and scale 1 unmarks the other one, so exactly
				// one of the pair stands out after a tap.
				setScale(2);
				deck48.setScale(1);
				edit.putInt("numCardType", 40);
				edit.commit();
			}
			return true;
			}
		};
		scene.attachChild(deck40);
		scene.registerTouchArea(deck40);
		
		deck48 = new Text(500, 300, this.mFont, "48"){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
					 float pTouchAreaLocalX, 
					 float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				setScale(2);
				deck40.setScale(1);
				edit.putInt("numCardType", 48);
				edit.commit();
			}
			return true;
			}
		};
		// A stored value other than 40 or 48 matches neither branch, so both numbers keep their
		// normal size and neither is highlighted.
		if (numDeckTypeVar == 40){
			deck40.setScale(2);
			deck48.setScale(1);
		}
		else if (numDeckTypeVar == 48){
			deck40.setScale(1);
			deck48.setScale(2);
		}
		scene.attachChild(deck48);
		scene.registerTouchArea(deck48);
		
		NoMinCloseGame = new Text(300, 400, this.mFont, "Ninguno"){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
					 float pTouchAreaLocalX, 
					 float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				setScale(1.5f);
				// The selection pair is Ninguno and 5; scale 1.5 marks the chosen one.
				minCloseGame5.setScale(1);
				// Stores 12, which this screen reads back as the "none" choice.
				edit.putInt("minNumCloseGame", 12);
				edit.commit();
			}
			return true;
			}
		};
		scene.attachChild(NoMinCloseGame);
		scene.registerTouchArea(NoMinCloseGame);
		
		minCloseGame5 = new Text(550, 400, this.mFont, "5"){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, 
									 float pTouchAreaLocalX, 
									 float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
				SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
				SharedPreferences.Editor edit = settings.edit();
				setScale(1.5f);
				NoMinCloseGame.setScale(1);
				// Stores 5, the only other value this screen writes for this key.
				edit.putInt("minNumCloseGame", 5);
				edit.commit();
			}
			return true;
			}
		};
		scene.attachChild(minCloseGame5);
		scene.registerTouchArea(minCloseGame5);
		// Any stored value above 5 counts as "Ninguno". For example, the default 12 enlarges
		// Ninguno to 1.5, while a stored 5 or less enlarges "5" instead.
		if (numCloseGameVar > 5){
			NoMinCloseGame.setScale(1.5f);
			minCloseGame5.setScale(1);
		}else{
			NoMinCloseGame.setScale(1);
			minCloseGame5.setScale(1.5f);
		}

		return scene;
	}

	/**
	 * Nothing is needed once loading ends, because the scene built above already holds all the
	 * state and handlers.
	 */
	@Override
	public void onLoadComplete() {

	}
}
