/*
 * Runs the game's main menu on AndEngine, which calls onLoadEngine, onLoadResources and
 * onLoadScene in turn. The first sets up a 720x480 landscape camera, the second loads the
 * background and four button images, and the third builds the menu as a child of a scene drawn
 * over the background. createMenuScene needs both the camera and the button regions from the
 * earlier steps. Selecting a menu item opens the ChinChon, Options or Rules activity, or ends the
 * process.
 */
package com.lanmelin.chinchon;

import android.content.Intent;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener {

// ===========================================================
// Constantes
// ===========================================================

protected static final int MENU_START = 0;
/**
 * The IDs are consecutive, 0 to 3; each one is given to one SpriteMenuItem and matched in the
 * switch of onMenuItemClicked.
 */
protected static final int MENU_OPTIONS = MENU_START + 1;
protected static final int MENU_HELP = MENU_OPTIONS + 1;
protected static final int MENU_QUIT = MENU_HELP + 1;
/**
 * 360, used to centre the buttons, is half of this width.
 */
private static final int CAMERA_WIDTH = 720;
private static final int CAMERA_HEIGHT = 480;

// ===========================================================
// Campos
// ===========================================================

private Camera mCamera;
//Imagen de fondo
private BitmapTextureAtlas mBgTexture;
private TextureRegion mBgTextureRegion;
//Imagen de los botones
private BitmapTextureAtlas mStartGameTexture;
private TextureRegion mStartGameTextureRegion;
private TextureRegion mExitTextureRegion;
private TextureRegion mOptionsTextureRegion;
private TextureRegion mHelpTextureRegion;
private Texture mFontTexture;

private Font mFont;

private Scene mMainScene;

protected MenuScene mMenuScene;

// ===========================================================
// Methoden für Superklasse
// ===========================================================

@Override
public Engine onLoadEngine() {
	// The camera covers 0..720 by 0..480. The first EngineOptions argument requests fullscreen,
	// and RatioResolutionPolicy keeps the 720:480 aspect ratio when scaling to the device screen.
	mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
	new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
}

@Override
public void onLoadResources() {
/* Textures. */
this.mBgTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
// The background goes alone into a 1024x512 atlas at its origin, filtered bilinearly with
// premultiplied alpha.
this.mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgTexture, this, "gfx/MainMenuBG.png", 0, 0);
this.mEngine.getTextureManager().loadTexture(this.mBgTexture);
this.mStartGameTexture = new BitmapTextureAtlas(256, 512, TextureOptions.BILINEAR);
// All four buttons share one 256x512 atlas, placed at y 0, 75, 150 and 225. Each image must
// therefore fit in 256x75 to avoid overlapping the next; the last one ends by y 300, inside the
// 512 height.
this.mStartGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStartGameTexture, this, "gfx/Jugar.png", 0, 0);
this.mHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStartGameTexture, this, "gfx/Reglas.png", 0, 75);
this.mExitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStartGameTexture, this, "gfx/Salir.png", 0, 150);
this.mOptionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStartGameTexture, this, "gfx/opciones.png", 0, 225);
// The atlas has to be loaded through the texture manager before any sprite using these regions can
// be drawn.
this.mEngine.getTextureManager().loadTextures( this.mStartGameTexture );

}

@Override
public Scene onLoadScene() {
	// Built first so that mMenuScene exists when it is attached as the child scene below.
	this.createMenuScene();
	
	this.mMainScene = new Scene();
	// Modal draw is false, so the main scene and its background are still drawn beneath the menu.
	// Modal update and touch are true, so only the menu gets updates and touches.
	this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
		this.mMainScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.mBgTextureRegion)));
	return this.mMainScene;
}

//Después de cargar los recursos y la escena llamara a este método
@Override
	public void onLoadComplete() {
	
}

// ===========================================================
// Methoden
// ===========================================================

//Aquí iremos determinando las acciones que se realizaran para cada elemento del
//Menú seleccionado
		@Override 
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
		{
			// Stays false for an ID the switch does not handle, telling the menu the click was not
			// consumed.
			boolean ret = false;
			switch(pMenuItem.getID())
			{
				case MENU_START:
					Intent game = new Intent();
					game.setClass(getApplicationContext(), ChinChon.class);
					startActivity(game);
					ret=true;
					break;
				case MENU_OPTIONS:
					Intent newactivity = new Intent();
					newactivity.setClass(getApplicationContext(), Options.class);
					startActivity(newactivity);
					ret=true;
					break;
				case MENU_HELP:
					Intent testactivity = new Intent();
					testactivity.setClass(getApplicationContext(), Rules.class);
					startActivity(testactivity);
					ret=true;
					break;
				case MENU_QUIT:
					// Terminates the whole process at once, without returning to the menu.
					System.exit(0);
					ret = true;
					break;

			}
			return ret;
			
		}
		
//Crear Menú
		private void createMenuScene()
		{
		    this.mMenuScene = new MenuScene(this.mCamera);
		    // The animator is attached and built while the scene holds no items yet; the items are
		    // positioned by hand below.
		    AlphaMenuAnimator menu = new AlphaMenuAnimator(5);
		    this.mMenuScene.setMenuAnimator(menu);
		    this.mMenuScene.buildAnimations();
		    // Opción Start
		    final SpriteMenuItem StartMenuItem = new SpriteMenuItem(MENU_START,this.mStartGameTextureRegion){
		    	 // Growing to 1.3 while pressed and returning to 1 on release gives touch
		    	 // feedback; the other three items do the same.
		    	 @Override
		         public void onSelected() {
		    		 this.setScale(1.3f);
		         }
		         @Override
		         public void onUnselected() {
		        	 this.setScale(1f);
		         }
		         
		    };
		    // x = 360 minus half the item width centres it on the 720-wide camera; rows sit 80 px
		    // apart at y 160, 240, 320 and 400. The later items also use the start button's width,
		    // so they share its left edge.
		    StartMenuItem.setPosition(((360)-(StartMenuItem.getWidth()/2)),160);
		    // Standard alpha blending lets the transparent parts of the button image show the
		    // background.
		    StartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		    this.mMenuScene.addMenuItem(StartMenuItem);
		    // Opción Opciones
		    final SpriteMenuItem OptionsMenuItem = new SpriteMenuItem(MENU_OPTIONS,this.mOptionsTextureRegion){
		    	 @Override
		         public void onSelected() {
		    		 this.setScale(1.3f);
		         }
		         @Override
		         public void onUnselected() {
		        	 this.setScale(1f);
		         }
		         
		    }; // code for button
		    
			OptionsMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			OptionsMenuItem.setPosition(((360)-(StartMenuItem.getWidth()/2)),240);
		    this.mMenuScene.addMenuItem(OptionsMenuItem);
		// Opción Info
		    final SpriteMenuItem InfoMenuItem = new SpriteMenuItem(MENU_HELP,this.mHelpTextureRegion){
		    	 @Override
		         public void onSelected() {
		    		 this.setScale(1.3f);
		         }
		         @Override
		         public void onUnselected() {
		        	 this.setScale(1f);
		         }
		         
		    }; // code for button
			InfoMenuItem.setPosition(((360)-(StartMenuItem.getWidth()/2)),320);
			InfoMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		    this.mMenuScene.addMenuItem(InfoMenuItem);
		    // Opción Quit
		    final SpriteMenuItem QuitMenuItem = new SpriteMenuItem(MENU_QUIT,this.mExitTextureRegion){
		    	 @Override
		         public void onSelected() {
		    		 this.setScale(1.3f);
		         }
		         @Override
		         public void onUnselected() {
		        	 this.setScale(1f);
		         }
		         
		    }; // code for button
		    
			QuitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			QuitMenuItem.setPosition(((360)-(StartMenuItem.getWidth()/2)),400);
		    this.mMenuScene.addMenuItem(QuitMenuItem);
		
		    // With the menu's own background off, the main scene's background sprite stays visible
		    // behind the buttons.
		    this.mMenuScene.setBackgroundEnabled(false);
		
		    // Routes item clicks to onMenuItemClicked of this activity.
		    this.mMenuScene.setOnMenuItemClickListener(this);
}

}
