/*
 * Runs a two-player card game, a human against the CPU, on AndEngine inside an activity layout
 * that also holds a banner ad view. onLoadResources reads the saved settings and loads textures
 * and sounds, then InitResources builds the players, the deck and the touchable sprites, whose
 * handlers change the shared GameState. onLoadScene registers a per-frame handler that steps a
 * state machine through ContinueLastGame, Shuffling, DealCards, Playing, DiscardCard and
 * LastMoves, and most steps wait until CheckAnimations reports that nothing is moving. The draw
 * pile (cardsTable) and the discard pile (usedCardsTable) are shared by the touch handlers and the
 * update loop, and the game totals are kept in SharedPreferences between launches.
 */
package com.lanmelin.chinchon;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.mobfox.sdk.RequestException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class ChinChon extends LayoutGameActivity {

	 // ===========================================================
     // Constants
     // ===========================================================
	
	private static final String MOBFOX_PUBLISHER_ID = "YOUR_MOBFOX_PUBLISHER_ID";
	private static final int FONT_SIZE = 24;
	/**
	 * Logical resolution of the scene. The camera and the resolution policy scale it to the
	 * screen, and every sprite position in this class is measured in these units.
	 */
	private static int CAMERA_WIDTH = 760;
	private static int CAMERA_HEIGHT = 480;	
	private static final int greenLinePosX = 0;
	/**
	 * Dragging a card above this y counts as placing it on the CPU's side of the table (see
	 * CheckMoveToCpuCards).
	 */
	private static final int greenLineCpuPosY = 200;
	/**
	 * Y of the row where the CPU's hand is laid out when dealt, drawn or reordered.
	 */
	private static final int cardCpuPosY = 80;
	
	/**
	 * Used both for whose turn it is (turnGame) and for who ended the round (playerWhoCloseGame).
	 */
	public enum TurnGame { SinglePlayer, MachinePlayer };
	/**
	 * RoundEnd and GameOver have no case in the update loop, so in those states the game only
	 * moves on when the stats notebook or the trophy panel is touched.
	 */
	enum gameState {
		ContinueLastGame, Shuffling, DealCards, Playing, DiscardCard, LastMoves, RoundEnd, GameOver
	};

	/**
	 * Evaluates to 480 / 2 - 10 = 230. Cards start here when dealt, and discarded cards move to x
	 * 100 at the same y, just to the right of the deck sprite at x 0.
	 */
	private static final int dealPosY = CAMERA_HEIGHT / 2 - 10;
	private static final int deckPosY = CAMERA_HEIGHT / 2 - 10;

	// ===========================================================
	// Fields
	// ===========================================================

	Card closeCard;
	/**
	 * Pulsing button that lets the player end the round; it is attached only while a close is
	 * possible on the player's turn.
	 */
	Sprite closeIcon;
	Sprite  deck; // Objeto de la baraja de cartas
	Sprite greenLine; // Linea de corte jugador
	Sprite greenLineCpu; // Linea de corte CPU
	
	Sprite greenPanel; // Panel para situar los trofeos
	Text newGame;
	Sprite trophy;
	/**
	 * Read from preferences (default 12) and passed to both players when they are built.
	 */
	int minNumCloseGame;
	
	TiledSprite continueButton;
	/**
	 * Shown at the end of each round and when a saved game is restored; touching it moves on to
	 * the next round or to the game-over panel.
	 */
	Sprite paperStats; // Boton tocable para mostrar estadisticas
	
	Deck deckGame; // Contiene las cartas
	CpuPlayer cpu;
	Player player;
	
	/**
	 * Current step of the state machine run in onUpdate; the touch handlers also assign it.
	 */
	private gameState GameState;
	private TurnGame turnGame;
	/**
	 * Stays null until a close happens, then holds who closed; it selects the branch in
	 * DiscardCard, LastMoves, CalculateStats and the game-over check.
	 */
	private TurnGame playerWhoCloseGame;
	boolean DeckCardToPlayer;
	boolean NewDeckCardToPlayer;
	
	/**
	 * Discard counts for the current round, passed to every CanClose call and set back to zero in
	 * Reset.
	 */
	private int cardsThrowPlayer;
	private int cardsThrowCpu;
	/**
	 * Card size in scene units, set in onLoadResources by deck type: 70x105 for the 40-card deck
	 * and 83x115 otherwise.
	 */
	private int widthCard;
	private int heightCard;
	
	/**
	 * Totals loaded from preferences at start-up; if either is non-zero, the first state restores
	 * them instead of starting a new game.
	 */
	private int totalPointsPlayer;
	private int totalPointsCpu;
	
	// Almacena cartas usadas
	ArrayList<Card> usedCardsTable;
	// Mazo
	ArrayList<Card> cardsTable;
	/**
	 * CPU cards laid off onto the player's melds during LastMoves; they are taken out of the CPU
	 * hand after the loop that picks them.
	 */
	ArrayList<Card> accommodatedCards;

	/**
	 * Evaluates to 480 - 130 = 350. A hand card dragged with its bottom edge above this line is
	 * discarded, and a discard-pile card dragged with its top edge below it is taken into the
	 * hand.
	 */
	private int greenLinePlayerPosY = CAMERA_HEIGHT - 130;
	/**
	 * Set when the player or the CPU discards. Until the next Playing frame consumes it and passes
	 * the turn, it also blocks the player from drawing from the deck.
	 */
	boolean playerThrowcard = false;
	boolean playerGetTableCard = false;
	/**
	 * Asks the player's next Playing frame to attach the close icon, so the icon is attached in
	 * one place only.
	 */
	boolean showCloseIcon = false;
	boolean closeIconScaleUp = false;

	/**
	 * Current scale of the pulsing close icon, kept between 0.5 and 0.8 by
	 * CLoseIconAnimationUpdate.
	 */
	float closeIConScale = 0.5f;
	/**
	 * Makes the CPU lay off its cards at most once per round; Reset sets it back to true.
	 */
	boolean cpuCanGivecards = true;
	/**
	 * Toggled at the start of each round's LastMoves. When true, the player takes the first turn
	 * of the next deal.
	 */
	boolean cpuIsDealer; // Jugador o CPU reparten carta
	/**
	 * Only 40 gets the 40-card layout; any other stored value loads the 48-card artwork.
	 */
	int deckSize; // Tamaño baraja 
	boolean sort; // Ordenar cartas en la mano de los jugadores.
	/**
	 * One-shot flag raised on entering LastMoves so that the CPU hand is revealed and the dealer
	 * switched only once.
	 */
	private boolean flipCpuCards = false;
	/**
	 * Makes sure the restored-game button and stats are attached only once while waiting in
	 * ContinueLastGame.
	 */
	private boolean showLastGame = true;
	
	// Lista que contiene textos en forma de objeto
	ArrayList<Text> textStatsList;
	/**
	 * Texts of the game-over panel, removed when the trophy panel is touched.
	 */
	ArrayList<Text> textGameOverList;
	
	// MEssagge Text
	MsgGame msgGame;
	/**
	 * Shuffle animation played over the deck; while it runs, CheckAnimations holds the state
	 * machine back.
	 */
	AnimatedSprite ShuffleDeck;

	protected Camera mCamera;

	protected Scene mMainScene;

	private BitmapTextureAtlas mBitmapTextureAtlas;

	// Texturas
	private BitmapTextureAtlas mDeckTexture;
	private BitmapTextureAtlas mBgTexture;
	private BitmapTextureAtlas mCloseIconTexture;
	private BitmapTextureAtlas mCardTexture;
	private BitmapTextureAtlas mGreenLineTexture;
	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mPaperButtonTexture;
	private BitmapTextureAtlas mShuffleTexture;

	private BitmapTextureAtlas mContinueButtonTexture;
	private BitmapTextureAtlas mGameOverFontTexture; // Texturas fin de partida
	private BitmapTextureAtlas mTrophyTexture;
	private BitmapTextureAtlas mGreenPanelTexture;

	// Regiones de textura
	protected TextureRegion mDeckTextureRegion;
	private TextureRegion mBgTextureRegion;
	protected TextureRegion mCloseIconTextureRegion;
	protected TextureRegion mPaperButtonTextureRegion;
	protected TextureRegion mTrophyTextureRegion;
	protected TextureRegion mGreenLineTextureRegion;
	protected TextureRegion mGreenLineCpuTextureRegion;
	protected TextureRegion[] mCardTextureRegion;
	protected TiledTextureRegion mShuffleTextureRegion;
	
	protected TextureRegion mGreenPanelTextureRegion;
	
	protected TiledTextureRegion mContinueButtonTextureRegion;

	private Font mFont;
	private Font mGameOverFont;
	private Sound mShuffleSound;
	private Sound mCardFlipSound;

	// Anuncios
	private MobFoxView mobfoxView; 
	private RelativeLayout layout;
	private Boolean enableAds = true;
	

	/**
	 * Created while the activity is being built, so the runnables posted through it run on the
	 * activity's main thread, where the ad view can be changed.
	 */
	final Handler adsHandler = new Handler();

	final Runnable unshowAdsRunnable = new Runnable() {
		public void run() {
			unshowAds();
		}
	};
	final Runnable showAdsRunnable = new Runnable() {
		public void run() {
			showAds();
		}
	};

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================



	@Override
	public Engine onLoadEngine() {
		
			// The camera covers the logical 760x480 area, and RatioResolutionPolicy keeps that
			// aspect ratio on any screen.
			this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			final EngineOptions engineOptions = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
							CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	
			// Touch events are handled on the update thread, so the touch handlers and onUpdate
			// never run at the same time over the shared card lists and state.
			engineOptions.getTouchOptions().setRunOnUpdateThread(true);
			engineOptions.setNeedsSound(true);
			// Caps the frame rate at 60. The close-icon pulse moves a fixed step per frame, so its
			// speed depends on this cap.
			final Engine engine = new LimitedFPSEngine(engineOptions, 60);
	
			return engine;

	}

	@Override
	public void onLoadResources() {

				
		// All settings and the saved totals are read from the same private preferences file that
		// SavePointsPlayers writes.
		SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
		boolean silent = settings.getBoolean("silentMode", false);
		sort = settings.getBoolean("sortCards", true);

		deckSize = settings.getInt("numCardType", 40);
		minNumCloseGame = settings.getInt("minNumCloseGame", 12);
		totalPointsPlayer = settings.getInt("totalPointsPlayer", 0);
		totalPointsCpu = settings.getInt("totalPointsCpu", 0);
		
		// Texturas
		
		
		mGreenPanelTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGreenPanelTextureRegion = BitmapTextureAtlasTextureRegionFactory
									.createFromAsset(mGreenPanelTexture, this, "gfx/Panel.png", 0, 0);
		
		
		mTrophyTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTrophyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mTrophyTexture, this, "gfx/Trofeo.png", 0, 0);
		
		mDeckTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);

		mDeckTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mDeckTexture, this, "gfx/Deck.png", 0, 0);

		mCloseIconTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR);
		mCloseIconTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mCloseIconTexture, this,
						"gfx/IconoCierre.png", 0, 0);
		mBgTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
		mBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBgTexture, this, "gfx/TapeteChinChon.png", 0, 0);

		mGreenLineTexture = new BitmapTextureAtlas(1024, 16,
				TextureOptions.BILINEAR);
		mGreenLineTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGreenLineTexture, this,
						"gfx/GreenGlowLine.png", 0, 0);

		// Textura de las cartas dependiendo de si se usa baraja de 48 o 40
		// (numero de cartas es multiplo de 4)
		mCardTexture = new BitmapTextureAtlas(1024, 1024,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One slot per card plus a last one for the card back: index 40 for the 40-card deck and
		// 48 for the 48-card deck.
		this.mCardTextureRegion = new TextureRegion[deckSize + 1];
		
		String extensionCard;
		// Each suit of ten takes one row of the atlas. For example, i = 23 is rank 23 - 20 + 1 = 4
		// of "E", loaded at x = 3 * 70 + 1 = 211, y = 2 * 105 + 1 = 211.
		if (deckSize == 40) {
			widthCard = 70;
			heightCard = 105;
			extensionCard = "jpg";
			
			for (int i = 0; i < deckSize; i++) {
				if (i < 10) { // Oros
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i + 1) + "O." + extensionCard, widthCard * i
									+ 1, 0);
				}
				if (i > 9 && i < 20) { // Copas
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 10 + 1) + "C." + extensionCard,
									(i - 10) * widthCard + 1 , heightCard + 1);
				}
				if (i > 19 && i < 30) { // Espadas
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 20 + 1) + "E." + extensionCard,
									(i - 20) * widthCard + 1, heightCard * 2
											+ 1);
				}
	
				if (i > 29 && i < 40) { // Bastos
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 30 + 1) + "B." + extensionCard,
									(i - 30) * widthCard + 1, heightCard * 3
											+ 1);
				}
			}
			// Reverso de la carta
			this.mCardTextureRegion[40] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mCardTexture, this,
							"gfx/cards/CardBack_Blue.png", 0, heightCard * 4
									+ 1);
		} else { // Baraja de 48
			// Here each suit has twelve cards. For example, i = 30 is rank 7 of "E" at x = 6 * 83
			// + 1 = 499, y = 2 * 115 + 1 = 231; twelve cards need 12 * 83 = 996 pixels, which fits
			// the 1024-wide atlas.
			extensionCard = "png";
			widthCard = 83;
			heightCard = 115;
			
			for (int i = 0; i < deckSize; i++) {
				if (i < 12) { // Oros
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i + 1) + "O." + extensionCard, widthCard * i
									+ 1, 0);
				}
				if (i > 11 && i < 24) { // Copas
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 12 + 1) + "C." + extensionCard,
									(i - 12) * widthCard + 1, heightCard + 1);
				}
				if (i > 23 && i < 36) { // Espadas
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 24 + 1) + "E." + extensionCard,
									(i - 24) * widthCard + 1, heightCard * 2
											+ 1);
				}
	
				if (i > 35 && i < 48) { // Bastos
					this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(this.mCardTexture, this, "gfx/cards/"
									+ String.valueOf(i - 36 + 1) + "B." + extensionCard,
									(i - 36) * widthCard + 1, heightCard * 3
											+ 1);
				}
			}
	
			this.mCardTextureRegion[48] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mCardTexture, this,
							"gfx/cards/CardBack_Blue_2.png", 0, heightCard * 4
									+ 1);
		}

		// Font
		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold white font at FONT_SIZE with anti-aliasing. Its texture and the font itself are
		// loaded here so that every Text built later can use them.
		this.mFont = new Font(this.mFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), FONT_SIZE, true,
				Color.WHITE);

		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		// Barajeo de cartas
		this.mShuffleTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.NEAREST);
		// The shuffle animation sheet is cut into 11 columns by 3 rows, 33 frames in all.
		this.mShuffleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mShuffleTexture, this, "gfx/Shuffle_Blue.png", 0, 0, 11,3);
		this.mEngine.getTextureManager().loadTexture(this.mShuffleTexture);
		
		// Boton siguiente partida
		this.mContinueButtonTexture = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		// Two tiles: the continue button shows tile 1 on touch-down and tile 0 on touch-up.
		this.mContinueButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mContinueButtonTexture, this, "gfx/ContinueButton.png", 0, 0, 2,1);
		
		
		// Boton estadisticas
		this.mPaperButtonTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR);
		this.mPaperButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPaperButtonTexture, this,
						"gfx/cuadernoBlanco.png", 0, 0);

		
		// Sonido
		if (!silent) {
			try {
				this.mShuffleSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
						this, "mfx/CardsShuffle.ogg");
			} catch (final IOException e) {
				// A sound that fails to load is only logged; it stays null and the game goes on
				// without it.
				Debug.e(e);
			}
			try {
				this.mCardFlipSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(),
						this, "mfx/CardFlip.ogg");
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
		
		// Carga texturas
		this.mEngine.getTextureManager().loadTextures(this.mCardTexture, this.mBgTexture, this.mShuffleTexture, this.mDeckTexture, this.mGreenLineTexture, this.mCloseIconTexture, this.mContinueButtonTexture, this.mPaperButtonTexture, this.mTrophyTexture, this.mGreenPanelTexture);
		
		
		// Runs last because the sprites it builds need the texture regions and the card size set
		// above.
		InitResources();

	}

	private void InitResources() {
		// The banner view is added to a container in the activity's XML layout, beside the render
		// surface named by getRenderSurfaceViewID.
		layout = (RelativeLayout) findViewById(R.id.mobFoxView);
		boolean includeLocation = false;
        boolean useAnimation = true;
        mobfoxView = new MobFoxView(this, MOBFOX_PUBLISHER_ID, Mode.LIVE, includeLocation, useAnimation);
        mobfoxView.setBannerListener(new BannerListener (){

			@Override
			public void adClicked() {
				
			}

			@Override
			public void bannerLoadFailed(RequestException cause) {
				// Ad failures are only printed, and nothing else in the game depends on them.
				System.out.println("Banner no leido");
			}

			@Override
			public void bannerLoadSucceeded() {
				
			}

			@Override
			public void noAdFound() {
				System.out.println("Anuncio no encontrado");
			}
        	
        });
        layout.addView(mobfoxView);
        // Shows the banner through the handler so the view is changed on the main thread.
        adsHandler.post(showAdsRunnable);
		
		cardsTable = new ArrayList<Card>();
		usedCardsTable = new ArrayList<Card>();
		accommodatedCards = new ArrayList<Card>();
		textStatsList = new ArrayList<Text>();
		textGameOverList = new ArrayList<Text>();

		// Both players get the close threshold and the card size for laying out their hands.
		player = new Player("jugador",minNumCloseGame, widthCard, heightCard);
		cpu = new CpuPlayer("cpu", minNumCloseGame, widthCard, heightCard);

		cardsThrowPlayer=0;
		cardsThrowCpu=0;
		cpuIsDealer = true; // Juega primero el jugador
		// The first update frame either restores saved totals or goes straight to shuffling.
		GameState = gameState.ContinueLastGame;
		turnGame = TurnGame.SinglePlayer;
		
		// Inicia baraja
		deckGame = new Deck(mCardTextureRegion, mCardFlipSound, dealPosY, deckSize);
		// Init message Game objects
		msgGame = new MsgGame(CAMERA_WIDTH/2, CAMERA_HEIGHT/2, mFont, "", HorizontalAlign.CENTER, 25);
		// animated sprite 
		ShuffleDeck = new AnimatedSprite(0, 0, mShuffleTextureRegion);
		// Sprite para trofeo
		trophy = new Sprite(CAMERA_WIDTH / 2- mTrophyTextureRegion.getWidth() / 2, 150, mTrophyTextureRegion);
		// Boton nueva partida
		newGame = new Text(0, CAMERA_HEIGHT / 4,  mFont, " Nueva \n partida") {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				// Only touch-down acts, but every action returns true, so the touch is always
				// consumed.
				case MotionEvent.ACTION_DOWN:
					// Shuffle cards
					GameState = gameState.Shuffling;
					// Elimina boton nueva partida, estadisticas y resetea
					// puntos guardados
					mMainScene.detachChild(newGame);
					mMainScene.unregisterTouchArea(newGame);
					UnShowStats();
					ResetSavedPointsPlayers();
					break;
				}

				return true;
			}
		};
		
		newGame.setColor(0, 1, 0);
		newGame.setScale(1.2f);

		
		
		// Game-over panel. Touching it removes the trophy and texts, resets both players and the
		// saved totals, and starts a new game.
		greenPanel = new Sprite(50, 70, mGreenPanelTextureRegion){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case MotionEvent.ACTION_DOWN:
					
					mMainScene.detachChild(trophy);
					mMainScene.detachChild(greenPanel);
					mMainScene.unregisterTouchArea(greenPanel);
					
					for (Text text : textGameOverList) {
						mMainScene.detachChild(text);
					}
					textGameOverList.clear();
					player.Reset();
					cpu.Reset();
					ResetSavedPointsPlayers();
					// Empieza una nueva partida
					GameState = gameState.Shuffling;
										
					break;
				}

				return true;
			}			
		};
		
		greenLine = new Sprite(greenLinePosX, greenLinePlayerPosY, mGreenLineTextureRegion);
		greenLineCpu = new Sprite(greenLinePosX, greenLineCpuPosY, mGreenLineTextureRegion.clone());
		paperStats = new Sprite(100, 10, mPaperButtonTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Resuelve fin de partida
					if((player.ChinChon.size() == 7 && playerWhoCloseGame == TurnGame.SinglePlayer) || (player.totalPoints <= -100 || cpu.totalPoints >= 100) || ((cpu.ChinChon.size() == 7 && playerWhoCloseGame == TurnGame.MachinePlayer) || cpu.totalPoints <= -100 || player.totalPoints >= 100) ){
						mMainScene.attachChild(greenPanel);
						mMainScene.attachChild(trophy);
						mMainScene.registerTouchArea(greenPanel);
						
						if((player.ChinChon.size() == 7 && playerWhoCloseGame == TurnGame.SinglePlayer) || (player.totalPoints <= -100 || cpu.totalPoints >= 100) ){
							trophy.setPosition(200 - mTrophyTextureRegion.getWidth()/4, trophy.getY());							
							
							Text ganas = new Text(300,CAMERA_HEIGHT-80,mFont, "HAS GANADO", HorizontalAlign.LEFT);
							textGameOverList.add(ganas);
						} else {
							trophy.setPosition(450 - mTrophyTextureRegion.getWidth()/4, trophy.getY());
							Text pierdes = new Text(300,CAMERA_HEIGHT-80,mFont, "HAS PERDIDO", HorizontalAlign.LEFT);
							textGameOverList.add(pierdes);
						}
						
						Text NombreJ = new Text(200,80,mFont, "Jugador", HorizontalAlign.LEFT);
		                Text NombreP = new Text(450,80,mFont, "Cpu", HorizontalAlign.LEFT);
		                NombreJ.setColor(1, 1, 0);
		                NombreP.setColor(1, 1, 0);
		                Text continueMsg = new Text(200, CAMERA_HEIGHT-30, mFont, "Pulse el panel para continuar", HorizontalAlign.LEFT);
		                
		                textGameOverList.add(NombreJ);
						textGameOverList.add(NombreP);
						textGameOverList.add(continueMsg);
		                
						for (Text text : textGameOverList) {
							mMainScene.attachChild(text);							
						}
		                
						// Fin de partida, no piden nueva carta
						GameState = gameState.GameOver;
					} else {
						// Sigue jugando
						GameState = gameState.Shuffling;
					}
					
					UnShowStats();
					// Runs after either branch, so the round's cards are cleared whether the game
					// goes on or ends.
					Reset();
					break;
				}
				return true;
			}
		};

		// Touching it on the player's own Playing turn ends the round and moves to DiscardCard.
		closeIcon = new Sprite(550, 240, mCloseIconTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Es el turno del jugador, comprueba si puede cerrar el
					// juego a cara visible
					if (turnGame == TurnGame.SinglePlayer && GameState == gameState.Playing) {
						GameState = gameState.DiscardCard;
						// As for the CPU, the closing move is found here: without sorting nothing else
						// has found it when PlayersCanPutCards reads it.
						player.FindBestMove();
						// Elimina el botón de cierre de juego
						mMainScene.detachChild(closeIcon);
						mMainScene.unregisterTouchArea(closeIcon);
						showCloseIcon = false;
						// With 8 cards, the player still has to drag one card past the line, and
						// DiscardCard waits for that.
						if(player.handPlayer.size() == 8){
							InitMsgGame("DESECHA UNA CARTA");
						} else {
							// Muestra la carta superior de la pila
							usedCardsTable.get(usedCardsTable.size() - 1).inverseFlip = true; 
						}

					}

					playerWhoCloseGame = TurnGame.SinglePlayer;

					break;
				}

				return true;
			}
		};

		// Sits at the same spot as the close icon, which is always detached before this button is
		// shown.
		continueButton = new TiledSprite(550, 240, mContinueButtonTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Ends the round: scores both hands, shows the notebook, saves the totals and
					// waits in RoundEnd until the notebook is touched.
					if(GameState == gameState.LastMoves){
						CalculateStats();
						ShowStats();						
						SavePointsPlayers(player.totalPoints, cpu.totalPoints);
						GameState = gameState.RoundEnd;
						setCurrentTileIndex(1);
						mMainScene.detachChild(continueButton);
						mMainScene.unregisterTouchArea(continueButton);
					}
					
					break;
				case MotionEvent.ACTION_UP:				
					this.setCurrentTileIndex(0);
					break;
				}

				return true;
			}
		};

		// Tapping the deck draws the top card of the draw pile for the player.
		deck = new Sprite(0, deckPosY, mDeckTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// Solicitar carta de la baraja
					// Si eres el jugador y tienes menos de 8 cartas robas una, salvo si acabas de descartar
					if (turnGame == TurnGame.SinglePlayer && GameState == gameState.Playing && player.handPlayer.size() < 8 && !playerThrowcard) {

						Card card = cardsTable.remove(0);

						// The drawn card goes to the ninth hand slot: x = 70 * 8 = 560, y = 480 -
						// 105 = 375 for the 40-card deck.
						card.newPosX = widthCard * 8;
						card.newPosY = CAMERA_HEIGHT - heightCard;
						card.moveTouch = true;

						card.flip = true;
						card.StartTransition(card.newPosX, card.newPosY, 0.8f);

						mMainScene.attachChild(card);
						mMainScene.registerTouchArea(card);
						player.handPlayer.add(card);
						
						// Calcula los posibles cierres tras robar una carta
						player.ClearFindMoves();
						// The icon is detached first so that the attach on the next Playing frame
						// never adds it twice.
						if (player.CanClose(cardsThrowPlayer,cardsThrowCpu)) {
							mMainScene.detachChild(closeIcon);
							mMainScene.unregisterTouchArea(closeIcon);
							showCloseIcon = true;
						}

						// Ordena las cartas del jugador tras recibir una nueva
						if (sort) {
							SortPlayerCards();
						}
					}

					break;
				}

				return true;
			}
		};

		ShuffleDeck.setScale(1.5f, 1.2f);
		// Places the shuffle animation over the deck pile at the left of the table.
		ShuffleDeck.setPosition(25, CAMERA_HEIGHT/2 - 40);
	}

	@Override
	public Scene onLoadScene() {

		// Logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMainScene = new Scene();
		this.mMainScene.setBackground(new SpriteBackground(new Sprite(0, 0, this.mBgTextureRegion)));

		
		// Children are drawn in the order they are attached, so cards attached later cover these
		// three.
		mMainScene.attachChild(ShuffleDeck);
		// Añade baraja
		mMainScene.attachChild(deck);
		mMainScene.registerTouchArea(deck);
		// Mensaje
		mMainScene.attachChild(msgGame);

		// Bucle de estados del juego
		this.mMainScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				switch (GameState) {


				// With saved totals, the game stays in this state, showing the restored stats,
				// until "Nueva partida" or the notebook is touched. With both totals at 0, it goes
				// straight to Shuffling on the first frame.
				case ContinueLastGame:	
					if(totalPointsPlayer != 0 || totalPointsCpu != 0){
						if(showLastGame){
							// Añade boton nueva partida y estadisticas
							mMainScene.attachChild(newGame);
							mMainScene.registerTouchArea(newGame);
							// Restaura partida
							player.totalPoints = totalPointsPlayer;
							cpu.totalPoints = totalPointsCpu;
							showLastGame = false;
							ShowStats();
						}
					} else {
						GameState = gameState.Shuffling;
					}
					
					break;
				case Shuffling:
					// Elimina botón y texto nueva partida
					if(!showLastGame){
					mMainScene.detachChild(newGame);
					mMainScene.unregisterTouchArea(newGame);
					}
					deckGame.Shuffle();
					// Plays the shuffle sheet at 50 ms per frame; CheckAnimations keeps DealCards
					// waiting until it and the message have finished.
					ShuffleDeck.animate(50, 1);
					if(mShuffleSound != null){
						mShuffleSound.play();
					}
					
					GameState = gameState.DealCards;
					InitMsgGame("BARAJANDO");
					break;

				case DealCards:
					// Each hand is dealt on its own frame once nothing is moving. The cards
					// started by DealToPlayer make CheckAnimations true, so the CPU is dealt on a
					// later frame.
					if (!CheckAnimations() && player.handPlayer.isEmpty()) {
						DealToPlayer();
					}
					if (!CheckAnimations() && cpu.handPlayer.isEmpty()) {
						DealToCpu();
					}

					if (!CheckAnimations() && !cpu.handPlayer.isEmpty()
							&& !player.handPlayer.isEmpty()) {
						// Runs only when both hands are dealt and settled. It turns up the first
						// discard and fills the draw pile.
						InitDeal();
						GameState = gameState.Playing;
						if (cpuIsDealer) {
							turnGame = TurnGame.SinglePlayer; // El jugador
																// robara carta
						} else {
							turnGame = TurnGame.MachinePlayer; // La maquina
																// robara carta
						}
						mMainScene.attachChild(greenLine);
						mMainScene.attachChild(greenLineCpu);
						InitMsgGame("COMIENZO");
						if (sort) {
							SortPlayerCards();
						}
					}

					break;

				case Playing:
					// CIERRE ICONO ZOOM
					 CLoseIconAnimationUpdate();
					 
					if (!CheckAnimations()) {
						
						// A finished discard is handled first: the card now covered on the pile is
						// removed and the turn passes.
						if(playerThrowcard){
							// Retira la penúltima carta descartada
							CheckUsedCardPosition();
							
							playerThrowcard = false;
							
							if (turnGame == TurnGame.SinglePlayer) {
								// La maquina robara carta
								turnGame = TurnGame.MachinePlayer; 
							}
							else {
								// El turno pasa al jugador. Puede robar carta
								turnGame = TurnGame.SinglePlayer; 
								// Ordena cartas cpu
								OrderCpuCards();
							}
						}
						else if (cardsTable.size() == 0) {
							InitMsgGame("BARAJANDO");
							PassAndShuffleCardsTable();
						}
						else if (turnGame == TurnGame.MachinePlayer) { // Es el turno de la maquina
							cpu.ClearFindMoves();
							// The CPU closes only when it can close and Suicide returns false;
							// otherwise it plays a normal turn.
							if (cpu.CanClose(cardsThrowPlayer,cardsThrowCpu) && !cpu.Suicide()) {
								CpuCloseGame();
								
							} else {
								System.out.println("Juega la cpu\n");
								// Con 8 cartas la cpu desecha una; si no, roba o coge la última descartada
								if(cpu.handPlayer.size() == 8){
									cardsThrowCpu++;
									// Desecha carta
									Card uselessCard = cpu.ThrowCard();
									cpu.handPlayer.remove(uselessCard);
									uselessCard.newPosX = 100;
									uselessCard.newPosY = deckPosY;
									uselessCard.flip = true;
									uselessCard.StartTransition(uselessCard.newPosX, uselessCard.newPosY, 0.8f);

									// The CPU's discard becomes touchable, so the player can drag
									// it to take it.
									mMainScene.registerTouchArea(uselessCard);
									// Agrega carta a mazo fuera del juego
									usedCardsTable.add(uselessCard);
									playerThrowcard = true;
							
									System.out.println("CPU 8, suelta una");
								}
								else {
								player.ClearFindMoves();
								// El jugador calcula los posibles cierres al robar carta
								if (player.CanClose(cardsThrowPlayer,cardsThrowCpu)) {
									mMainScene.detachChild(closeIcon);
									mMainScene.unregisterTouchArea(closeIcon);
									showCloseIcon = true;
								}
								// CPU coge carta
								AIPlay();
								}
							}

						} else if (turnGame == TurnGame.SinglePlayer) { // Es el turno del jugador
							// Taking the top discard is offered only before the player has drawn,
							// at 7 cards.
							if(player.handPlayer.size() == 7){
							// Comprueba si el jugador coge la última descartada
							Card tableCard = usedCardsTable.get(usedCardsTable.size()-1);
							// Si ha cogido la última descartada
								if(CheckGetCard(tableCard)){
									TableCardToPlayerHand();
									// Calcula los posibles cierres al coger tableCard
									player.ClearFindMoves();
									if (player.CanClose(cardsThrowPlayer,cardsThrowCpu)) {
										mMainScene.detachChild(closeIcon);
										mMainScene.unregisterTouchArea(closeIcon);
										showCloseIcon = true;
	
									}
									if (sort) {
										SortPlayerCards();
									}
									
									
									
								}

							}
							if (showCloseIcon) {
								// Muestra el botón de cierre de juego
								showCloseIcon = false;
								mMainScene.attachChild(closeIcon);
								mMainScene.registerTouchArea(closeIcon);
							}
							// Comprueba el descarte
							boolean throwCard = false;
							// Only the first card past the line is handled in a frame. The break
							// keeps the index loop from going on after the list has shrunk.
							for (int i = 0; i < player.handPlayer.size(); i++) {
								if (throwCard) {
									break;
								}
								Card card = player.handPlayer.get(i);
								if (CheckThrowcardPlayer(card)) {
									cardsThrowPlayer++;
									throwCard = true;
									// Agrega carta a mazo fuera del juego
									usedCardsTable.add(card);
									player.handPlayer.remove(card);
									
									card.newPosX = 100;
									card.newPosY = deckPosY;
									card.StartTransition(card.newPosX, card.newPosY, 0.8f);

									// After the discard the hand has 7 cards again, so the close
									// options are recomputed and the icon is removed if they are
									// gone.
									player.ClearFindMoves();
									// Calcula el cierre tras desechar una carta
									if (!player.CanClose(cardsThrowPlayer,
											cardsThrowCpu)) {
										// Elimina el icono de cierre si no es valido
										mMainScene.detachChild(closeIcon);
										mMainScene.unregisterTouchArea(closeIcon);
									}
									// Ordena cartas del jugador
									if (sort) {
										SortPlayerCards();
									}
								}
							}

						}

					}

					break;

				case DiscardCard:
					// Waits for the close animations before accepting the closing discard.
					if (!CheckAnimations()) {
						boolean throwCard = false;
						// When the player closed holding 8 cards, the round waits here until one
						// card is dragged above the line; that card becomes closeCard.
						if(playerWhoCloseGame == TurnGame.SinglePlayer && player.handPlayer.size() == 8){
							for (int i = 0; i < player.handPlayer.size(); i++) {
								if (throwCard) {
									break;
								}
								Card card = player.handPlayer.get(i);
								if (CheckThrowcardPlayer(card)) {
									card.newPosX = 100;
									card.newPosY = deckPosY;
									card.inverseFlip = true;
									card.StartTransition(card.newPosX, card.newPosY, 0.8f);
									closeCard = card;
									throwCard = true;
									// Elimina la carta usada para cerrar el juego
									player.handPlayer.remove(card);
									GameState = gameState.LastMoves;
									
									if(PlayersCanPutCards()){
										InitMsgGame("ACOMODA CARTAS");
									}
									ShowContinueButton(true);
									flipCpuCards = true;
																		
									// Elimina las cartas del juego
									for (Card cardtoDelete : usedCardsTable) {
										mMainScene.detachChild(cardtoDelete);
									}		
									
								}
								
							}
							
						} else {
							// When the CPU closed, or the player closed with 7 cards, there is no
							// closing discard to wait for, so the game moves on at once.
							if(PlayersCanPutCards()){
								InitMsgGame("ACOMODA CARTAS");
							} 
							GameState = gameState.LastMoves;
							ShowContinueButton(true);
							flipCpuCards = true;
						}
						
				}
					break;

				// CARTAS A LO LARGO DE LA TAPETE PARA ACOMODAR
				case LastMoves:
					boolean throwCard = false;
					if (!CheckAnimations()) {
						
						// First settled frame of LastMoves: sort and reveal the CPU hand, switch
						// the dealer for the next round, and compute both best moves so that
						// UsefulCard and getBestMove see the final hands.
						if(flipCpuCards){
							// Ordena mano cpu
							cpu.SortByList();
							flipCpuCards = false;
							
							for (Card card : cpu.handPlayer) {
								card.flip = true;
							}
							
							// Cambia dealer
							if(cpuIsDealer){
								cpuIsDealer = false;
							}
							else {
								cpuIsDealer = true;
							}
							
							FindBestMoves();
						}
					
						// Comprueba si se puede dejar cartas sobre la mesa
						if(PlayersCanPutCards()){
							// When the player closed, the CPU lays off all its eligible cards at
							// once, fanned 15 units apart from x = 70 * 8 + 30 = 590. Three cards
							// end up at 590, 605 and 620 with the 40-card deck.
							if (cpuCanGivecards && playerWhoCloseGame == TurnGame.SinglePlayer) {
								cpuCanGivecards = false;

								int increment = 0;
								for (Card card : cpu.handPlayer) {
									if(CheckMoveToPlayerCards(card)){
										card.newPosX = widthCard * 8 + 30 + increment;
										card.newPosY = CAMERA_HEIGHT -heightCard;
										card.StartTransition(card.newPosX, card.newPosY, 0.8f);
										accommodatedCards.add(card);
										increment += 15;
									}
								}
								// The cards are removed after the loop, because removing them from
								// the hand inside a for-each over it would break the iteration.
								if(!accommodatedCards.isEmpty()){
									// Elimina las cartas acomodadas 
									for (Card card : accommodatedCards) {
										cpu.handPlayer.remove(card);
									}}
							}
							
							// Si jugador puede poner cartas sobre la mesa
							
							if(playerWhoCloseGame == TurnGame.MachinePlayer){
							
								// Mueve cartas a la mesa si puede
								throwCard = false;
								for (int i = 0; i < player.handPlayer.size(); i++) {
									if (throwCard) {
										break;
									}
									Card card = player.handPlayer.get(i);
									if (CheckMoveToCpuCards(card)) {
										InitMsgGame("CARTA ACOMODADA");
										throwCard = true;
										
										// Elimina la carta de la mano del jugador
										player.handPlayer.remove(card);
										// Borra area de touch 
										mMainScene.unregisterTouchArea(card);
									}
								}
							}
						}
					}
					break;
				}
			}
		});

		// Once a card takes a touch-down, the following move and up events go to it even if the
		// finger leaves its area; dragging cards depends on this.
		mMainScene.setTouchAreaBindingEnabled(true);

		return mMainScene;
	}

	@Override
	public void onLoadComplete() {
	}


	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}



	private void InitMsgGame(String msg) {
		mMainScene.detachChild(msgGame);
		// The text is detached and attached again so it is drawn above cards attached since. x =
		// 380 - len / 2 * 14 uses integer division: "BARAJANDO" has 9 characters, so 9 / 2 = 4 and
		// x = 380 - 56 = 324.
		msgGame.InitMsgGame(msg, CAMERA_WIDTH / 2 - msg.length() / 2 * 14, CAMERA_HEIGHT / 2, mFont, 1); 
		mMainScene.attachChild(msgGame);

	}


	/**
	 * Deals the next 7 deck cards face up into the player's row, touchable so they can be dragged.
	 */
	private void DealToPlayer() {
		int offsetSeparation = 10;
		for (int i = 0; i < 7; i++) {
			Card card = deckGame.get(deckGame.index);
			// The gap grows by 10 per card. With width 70, card 0 lands at x 10, card 1 at 90, and
			// card 6 at 420 + 70 = 490.
			card.newPosX = widthCard * i + offsetSeparation;
			card.newPosY = CAMERA_HEIGHT - heightCard;
			offsetSeparation += 10;
			card.moveTouch = true;
			card.flip = true;
			card.StartTransition(card.newPosX, card.newPosY, 0.8f);
			deckGame.index++;
			player.handPlayer.add(card);

		}

		for (Card card : player.handPlayer) {
			this.mMainScene.attachChild(card);
			this.mMainScene.registerTouchArea(card);

		}
	}

	/**
	 * Deals the next 7 cards to the CPU row at y 80. They are never registered as touch areas, so
	 * the player cannot drag them.
	 */
	private void DealToCpu() {
		for (int i = 0; i < 7; i++) {
			Card card = deckGame.get(deckGame.index);
			card.newPosX = widthCard * i;
			card.newPosY = cardCpuPosY;
			this.mMainScene.attachChild(card);
			deckGame.index++;
			cpu.handPlayer.add(card);
			
			// Index i is the card just added, because this runs only when the CPU hand starts
			// empty.
			cpu.handPlayer.get(i).StartTransition(card.newPosX, card.newPosY, 0.8f);

		}
	
		cpu.CheckInitialCards();
		
	}

	/**
	 * Turns up the first discard at (100, 230) and gives every remaining deck card to the draw
	 * pile. After 7 + 7 + 1 cards, a 40-card deck leaves 25 to draw.
	 */
	private void InitDeal() {
		// Inicia carta para empezar el juego
		Card card = deckGame.get(deckGame.index);
		card.newPosX = 100;
		card.newPosY = deckPosY;
		card.StartTransition(card.newPosX, card.newPosY, 0.8f);

		card.flip = true;
		this.mMainScene.attachChild(card);
		this.mMainScene.registerTouchArea(card);
		usedCardsTable.add(card);
		deckGame.index++;
		
		// Añade las cartas restantes al mazo jugable
		InitCardsTable();
		
		
	}
	
	private void InitCardsTable(){
		for (int i = deckGame.index; i < deckSize; i++) {
			Card cardDeck = deckGame.get(i);
			cardsTable.add(cardDeck);
		}
	}
	
	/**
	 * The message counts as an animation, so any message on screen also pauses the state machine.
	 */
	public boolean CheckAnimations() {
		if (player.isAnimating() || cpu.isAnimating()
				|| ShuffleDeck.isAnimationRunning() || UsedCardsTableAnimationRunning() || msgGame.isActive) {
			return true;
		} else {
			return false;
		}

	}
	
	private boolean UsedCardsTableAnimationRunning() {
		
		for (Card card : usedCardsTable) {
			if(card.animate){
				return true;
			} 
		}
		return false;
	}

	/**
	 * Only with 8 cards, and only when the card's bottom edge is above y 350: a 105-high card must
	 * sit above y 245. It also sets playerThrowcard, so a true result always starts the turn
	 * handover.
	 */
	private boolean CheckThrowcardPlayer(Card card) {
		if (player.handPlayer.size() == 8
				&& card.GetY() + heightCard < greenLinePlayerPosY) {
			// Carta ha pasado la linea verde y es descartada
			playerThrowcard = true;
			return true;
		}

		else {
			return false;
		}
	}
	
	private boolean CheckGetCard(Card card) {
		if (card.GetY() > greenLinePlayerPosY) {
			// Carta ha sido cogida por el jugador
			return true;
		} else {
			return false;
		}
	}
	
	private void TableCardToPlayerHand(){
		// Takes the top discard and places it in the hand's eighth slot: x = 70 * 7 + 80 = 570 for
		// the 40-card deck.
		Card card = usedCardsTable.remove(usedCardsTable.size()-1);
		
		card.newPosX = widthCard * 7 + 80;
		card.newPosY = CAMERA_HEIGHT -heightCard;
		card.StartTransition(card.newPosX, card.newPosY, 0.8f);

		player.handPlayer.add(card);
		
	}

	// Retira de la escena la penúltima carta descartada
	private void CheckUsedCardPosition() {
		// Only the card just below the new top is removed; deeper cards were removed on earlier
		// turns, so at most two discards stay in the scene.
		if (usedCardsTable.size() >= 2) {
			mMainScene.detachChild(usedCardsTable.get(usedCardsTable.size() - 2));
			mMainScene.unregisterTouchArea(usedCardsTable.get(usedCardsTable
					.size() - 2));
		}
	}

	/**
	 * Ends the round for the CPU. With 8 cards it turns its closing discard over to the pile; with
	 * 7 it shows the pile's top card. DiscardCard then moves straight on to LastMoves because the
	 * CPU closed.
	 */
	private void CpuCloseGame() {

		// TURNO CPU TERMINADO
		playerWhoCloseGame = TurnGame.MachinePlayer;
		cpu.FindBestMove();
		if(cpu.handPlayer.size() == 8){
			Card card = cpu.UnusefulCardClosedGame();
			// If no closing card is returned, nothing is discarded and the pile stays visible.
			if(card != null){
				card.newPosX = 100;
				card.newPosY = deckPosY;
				card.inverseFlip = true;
				card.StartTransition(card.newPosX, card.newPosY, 0.8f);
				closeCard = card;
				cpu.handPlayer.remove(card);
				
				
				// Elimina las cartas del juego
				for (Card cardtoDelete : usedCardsTable) {
					mMainScene.detachChild(cardtoDelete);
				}
			}

		} else {
			// Muestra la ultima carta descartada
			usedCardsTable.get(usedCardsTable.size() - 1).inverseFlip = true; 
		}
		
		// Imprime mensaje por pantalla
		InitMsgGame("JUEGO CERRADO");

		System.out.println("La cpu cierra");

		mMainScene.detachChild(closeIcon);
		mMainScene.unregisterTouchArea(closeIcon);
				
		GameState = gameState.DiscardCard;

	}

	/**
	 * Either swaps the top discard with a card the CPU drops, finishing its turn at once, or draws
	 * from the draw pile and leaves the discard for the next frame.
	 */
	private void AIPlay() {
		Card card = usedCardsTable.get(usedCardsTable.size() - 1);
		// Comprueba la validez de la ultima carta
		if (cpu.IsValidCard(card)) {
			cardsThrowCpu++;
			
			Card uselessCard = cpu.ThrowCard();
			
			
			// Intercambia la carta de la mesa con la carta desechada
			card.newPosX = uselessCard.GetX();
			card.newPosY = uselessCard.GetY();
			card.inverseFlip = true;
			// The taken card leaves the pile, so the player can no longer drag it.
			mMainScene.unregisterTouchArea(card);


			uselessCard.newPosX = card.GetX();
			uselessCard.newPosY = card.GetY();
			uselessCard.flip = true;
			// Cambia el mazo de ultima carta
			usedCardsTable.remove(card);
			cpu.handPlayer.remove(uselessCard);
			usedCardsTable.add(uselessCard);
			mMainScene.registerTouchArea(uselessCard);

			cpu.handPlayer.add(card);
			uselessCard.StartTransition(uselessCard.newPosX, uselessCard.newPosY, 0.8f);
			card.StartTransition(card.newPosX, card.newPosY, 0.8f);

			// Marks the swap as a completed discard, so the next settled frame passes the turn to
			// the player.
			playerThrowcard = true;

			System.out
					.println("La cpu coge la ultima carta desechada");

		} else {
			// Roba carta del mazo
			Card newCard = cardsTable.get(0);
			cardsTable.remove(newCard);
			newCard.newPosX = widthCard * 8;
			newCard.newPosY = cardCpuPosY;
			
			newCard.StartTransition(newCard.newPosX, newCard.newPosY, 0.8f);

			mMainScene.attachChild(newCard);

			cpu.handPlayer.add(newCard);
			System.out.println("La cpu roba una carta");

		}
	}

	// Actualiza el zoom del icono de cierre de juego
	private void CLoseIconAnimationUpdate() {
		// Moves the scale by 0.01 per frame between 0.5 and 0.8, about 30 frames in each
		// direction, or half a second at the 60 fps cap.
		if (closeIconScaleUp) {
			if (closeIConScale + 0.01 <= 0.8) {
				closeIConScale += 0.01;
				closeIcon.setScale(closeIConScale);
			} else {
				closeIconScaleUp = false;
			}
		} else {
			if (closeIConScale - 0.01 > 0.5) {
				closeIConScale -= 0.01;
				closeIcon.setScale(closeIConScale);
			} else {
				closeIconScaleUp = true;
			}
		}
	}

	/**
	 * A player card is laid off when it has been dragged above y 200 during LastMoves, is not part
	 * of the player's own melds, and fits the CPU's melds.
	 */
	private boolean CheckMoveToCpuCards(Card card) {
		if (GameState == gameState.LastMoves && card.GetY() < greenLineCpuPosY) {
			// La carta esta en la zona de la mesa del Cpu
			System.out.println("Carta llega a zona cpu");
			if (!player.UsefulCard(card)) {
				System.out.println("Carta no esta ligada a jugada del jugador");

				if (IsValidDiscardCard(card)) {
						return true;
				} else{
					return false;
				}
			} else {
				return false;
			}
		}

		else {
			
			return false;
		}
	}

	/**
	 * Unlike the player's check, there is no position test: any CPU card outside its own melds
	 * that fits the player's melds is laid off.
	 */
	private boolean CheckMoveToPlayerCards(Card card) {
		if (GameState == gameState.LastMoves) {
			if(!cpu.UsefulCard(card)){
				System.out.println("Carta no esta ligada a jugada de la cpu");
				if(player.IsValidDiscardCard(card)){
					return true;
				} else {
					return false;
				}
			}
		} 
		return false;

	}

	private boolean IsValidDiscardCard(Card card) {
		return cpu.IsValidDiscardCard(card); 
	}

	/**
	 * The button is attached and registered together, and detached and unregistered together, so
	 * it can be touched only while visible.
	 */
	private void ShowContinueButton(Boolean state) {
			if(state){
				mMainScene.attachChild(continueButton);
				mMainScene.registerTouchArea(continueButton);
				
			} else {
				mMainScene.detachChild(continueButton);
				mMainScene.unregisterTouchArea(continueButton);
				
			}
		}

	/**
	 * Clears the state of one round but keeps totalPoints and cpuIsDealer, which carry over to the
	 * next round.
	 */
	private void Reset() {

		// Borra los mazos actuales de los jugadores
		player.ClearCards();
		cpu.ClearCards();
		accommodatedCards.clear();
		mMainScene.detachChild(closeCard);
		mMainScene.unregisterTouchArea(closeCard);
		deckGame.Reset();
		deckGame.Shuffle();
		cardsTable.clear();
		usedCardsTable.clear();

		// Each card goes back face down to the deal position (0, 230) and leaves the scene and
		// touch areas, so the next deal starts clean.
		for (Card card : deckGame.deck) {

			card.ResetCard();
			card.initPosition(0, dealPosY);
			mMainScene.detachChild(card);
			mMainScene.unregisterTouchArea(card);
		}
		
		mMainScene.detachChild(greenLine);
		mMainScene.detachChild(greenLineCpu);

		// Elementos panel de estadisticas
		playerThrowcard = false;
		player.roundPoints = 0;
		cpu.roundPoints = 0;
		showCloseIcon = false;
		cpuCanGivecards = true;
		
		cardsThrowPlayer=0;
		cardsThrowCpu=0;
				
	}

	/**
	 * Recomputes both hands' melds from the final cards, then scores them; the closer gets true.
	 */
	private void CalculateStats() {
		player.ClearFindMoves();
		player.CanClose(cardsThrowPlayer, cardsThrowCpu);
		player.FindBestMove();
		cpu.ClearFindMoves();
		cpu.CanClose(cardsThrowPlayer, cardsThrowCpu);
		 cpu.FindBestMove();
		 if(playerWhoCloseGame == TurnGame.SinglePlayer){
			 player.CalculateStats(true);
			 cpu.CalculateStats(false);
		 } else {
			 player.CalculateStats(false);
			 cpu.CalculateStats(true);
		 }
	}

	/**
	 * Lays out a table over the notebook: labels at x 200, player column at x 400, CPU column at x
	 * 500, and rows at y 80, 130, 180 and 230 for names, previous, round and total.
	 */
	private void ShowStats() {
		final int ColumPlayerPosX = 400;
		final int ColumPlayerPosY = 80;
		final int ColumCpuPosX = 500;
		final int ColumCpuPosY = 80;
		int increment = 50;

		Text playerText;
		Text cpuText;

		mMainScene.attachChild(paperStats);
		mMainScene.registerTouchArea(paperStats);
		// Removes the cards from view so the notebook is not drawn under them.
		UnShowCards();

		playerText = new Text(ColumPlayerPosX, ColumPlayerPosY, mFont,
				player.playerName, HorizontalAlign.LEFT);
		cpuText = new Text(ColumCpuPosX, ColumCpuPosY, mFont, cpu.playerName,
				HorizontalAlign.LEFT);
		Text previous = new Text(ColumPlayerPosX - 200, ColumPlayerPosY
				+ increment, mFont, "Anterior", HorizontalAlign.LEFT);

		Text playerPreviousPointsText = new Text(ColumPlayerPosX,
				ColumPlayerPosY + increment, mFont,
				Integer.toString(player.previousPoints), HorizontalAlign.LEFT);
		Text cpuPreviousPointsText = new Text(ColumCpuPosX, ColumCpuPosY
				+ increment, mFont, Integer.toString(cpu.previousPoints),
				HorizontalAlign.LEFT);

		increment *= 2;

		Text points = new Text(ColumPlayerPosX - 200, ColumPlayerPosY + 100,
				mFont, "Puntos", HorizontalAlign.LEFT);

		increment *= 2;

		Text playerPointsText = new Text(ColumPlayerPosX, ColumPlayerPosY + 100,
				 mFont,
				Integer.toString(player.roundPoints), HorizontalAlign.LEFT);
		// A chinchón by the player who closed replaces the round points with "Chinchón" and leaves
		// that player's total blank.
		if (player.ChinChon.size() == 7
				&& playerWhoCloseGame == TurnGame.SinglePlayer) {
			increment *= 2;

			playerPointsText = new Text(ColumPlayerPosX - 20, ColumPlayerPosY
					+ 100, mFont, "Chinchón", HorizontalAlign.LEFT);

		}

		increment *= 2;

		Text cpuPointsText = new Text(ColumCpuPosX, ColumCpuPosY + 100,
				mFont, Integer.toString(cpu.roundPoints),
				HorizontalAlign.LEFT);
		if (cpu.ChinChon.size() == 7
				&& playerWhoCloseGame == TurnGame.MachinePlayer) {
			increment *= 2;

			cpuPointsText = new Text(ColumCpuPosX - 20, ColumCpuPosY + 100,
					mFont, "Chinchón", HorizontalAlign.LEFT);

		}

		increment *= 3;

		Text total = new Text(ColumPlayerPosX - 200, ColumPlayerPosY + 150,
				mFont, "Total", HorizontalAlign.LEFT);
		increment *= 3;

		Text totalPlayerPointsText = new Text(ColumPlayerPosX, ColumPlayerPosY
				+ 150, mFont, Integer.toString(player.totalPoints),
				HorizontalAlign.LEFT);
		if (player.ChinChon.size() == 7
				&& playerWhoCloseGame == TurnGame.SinglePlayer) {
			increment *= 3;

			totalPlayerPointsText = new Text(ColumPlayerPosX, ColumPlayerPosY
					+ 150, mFont, "", HorizontalAlign.LEFT);

		}

		increment *= 3;

		Text totalCpuPointsText = new Text(ColumCpuPosX, ColumCpuPosY + 150,
				 mFont,
				Integer.toString(cpu.totalPoints), HorizontalAlign.LEFT);
		if (cpu.ChinChon.size() == 7
				&& playerWhoCloseGame == TurnGame.MachinePlayer) {
			increment *= 3;

			totalCpuPointsText = new Text(ColumCpuPosX, ColumCpuPosY + 150,
					mFont, "", HorizontalAlign.LEFT);

		}
		
		// Muestra mensaje para continuar el juego
		Text continueText = new Text(200,CAMERA_HEIGHT-30,mFont, "Pulse la libreta para continuar", HorizontalAlign.LEFT);

		// Agrega los objetos texto al panel de estadisticas
		textStatsList.add(totalCpuPointsText);
		textStatsList.add(totalPlayerPointsText);
		textStatsList.add(cpuPointsText);
		textStatsList.add(playerPointsText);
		textStatsList.add(cpuPreviousPointsText);
		textStatsList.add(playerPreviousPointsText);
		textStatsList.add(cpuText);
		textStatsList.add(playerText);
		textStatsList.add(total);
		textStatsList.add(points);
		textStatsList.add(previous);

		// Dibuja texto
		for (Text text : textStatsList) {
			text.setColor(0, 0, 0);
			mMainScene.attachChild(text);
		}
		// Dibuja texto para continuar
		continueText.setColor(1,1,1);
		// Added to the list after the colouring loop so it stays white, and is still removed by
		// UnShowStats.
		textStatsList.add(continueText);
		mMainScene.attachChild(continueText);
		
	}

	/**
	 * Removes the notebook and every text in textStatsList, including the continue message, and
	 * empties the list for the next ShowStats.
	 */
	private void UnShowStats() {

		// Elimina el boton para mostrar el panel de estadisticas
		mMainScene.detachChild(paperStats);
		mMainScene.unregisterTouchArea(paperStats);
		// Elimina los objetos texto del jugador
		for (Text text : textStatsList) {
			mMainScene.detachChild(text);
		}
		textStatsList.clear();
		
	}

	/**
	 * Hides the cards. Only hand cards lose their touch areas here; Reset later removes every card
	 * from the scene and touch areas.
	 */
	private void UnShowCards() {
		// Elimina cartas jugables
		for (Card card : usedCardsTable) {
			mMainScene.detachChild(card);
		}
		for (Card card : player.handPlayer) {
			mMainScene.detachChild(card);
			mMainScene.unregisterTouchArea(card);
		}

		for (Card card : cpu.handPlayer) {
			mMainScene.detachChild(card);
		}

	}

	/**
	 * Realigns the CPU row after a turn: card i moves to x = widthCard * i, closing the gap left
	 * by the discard.
	 */
	private void OrderCpuCards() {
	
			for (int i = 0; i < cpu.handPlayer.size(); i++) {
	
				Card card = cpu.handPlayer.get(i);
				if(!card.IsFaceDown()){
					card.initPositionTexture(); // Posiciona el reverso de la carta
				}
				card.newPosX = widthCard * i;
				card.newPosY = cardCpuPosY;
				cpu.handPlayer.get(i).StartTransition(card.newPosX, card.newPosY, 0.8f);
	
			}
	}

	private void SortPlayerCards() {
		player.SortByList();
	}

	// Baraja las cartas usadas las pasa a la mesa para volver a jugar
	private void PassAndShuffleCardsTable() {
		// The whole discard pile, top card included, becomes a new shuffled draw pile, and the
		// discard pile ends empty.
		cardsTable = new ArrayList<Card>(usedCardsTable);
		Collections.shuffle(cardsTable);
		for (Card card : usedCardsTable) {
			mMainScene.unregisterTouchArea(card);
			this.mMainScene.detachChild(card);
			// Reset cards come back face down and are attached to the scene again only when drawn.
			card.ResetCard();
		}
		usedCardsTable.clear();
		
		ShuffleDeck.animate(50, 1);
		if(mShuffleSound != null){
			mShuffleSound.play();
		}
	}

	private void showAds(){
        mobfoxView.resume();
        // The view is resumed before being shown.
        mobfoxView.setVisibility(View.VISIBLE);
    }
    private void unshowAds() {
        mobfoxView.pause();
        // Invisible rather than gone, so the banner keeps its space in the layout while paused.
        mobfoxView.setVisibility(View.INVISIBLE);
    }
	
    public void TestDeal(){
        ArrayList<Card> auxList = new ArrayList<Card>();
        auxList.add(deckGame.get(38));
        auxList.add(deckGame.get(1));
        auxList.add(deckGame.get(2));
        auxList.add(deckGame.get(3));
        
        auxList.add(deckGame.get(13));
        auxList.add(deckGame.get(23));
        auxList.add(deckGame.get(33));
    	
    	 int offsetSeparation = 10;
         for (int i = 0; i < 7; i++) {
             Card card = auxList.get(i);
             card.newPosX = widthCard * i + offsetSeparation;
             card.newPosY = CAMERA_HEIGHT - heightCard;
             offsetSeparation += 10;
             card.moveTouch = true;
             card.flip = true;
             card.StartTransition(card.newPosX, card.newPosY, 0.8f);
             deckGame.index++;
             player.handPlayer.add(card);
             
         }

         for (Card card : player.handPlayer) {
             this.mMainScene.attachChild(card);
             this.mMainScene.registerTouchArea(card);

         }
    }
    
	private void testdealCpu() {

		ArrayList<Card> auxList = new ArrayList<Card>();
		
		auxList.add(deckGame.get(4));
		auxList.add(deckGame.get(5));
		auxList.add(deckGame.get(7));
		auxList.add(deckGame.get(8));
		auxList.add(deckGame.get(22));
		auxList.add(deckGame.get(27));
		auxList.add(deckGame.get(21));

		for (int i = 0; i < 7; i++) {
			Card card = auxList.get(i);
			card.newPosX = widthCard * i;
			card.newPosY = cardCpuPosY;
			this.mMainScene.attachChild(card);
			deckGame.index++;
			cpu.handPlayer.add(card);

			cpu.handPlayer.get(i).StartTransition(card.newPosX, card.newPosY, 0.8f);
		}
		cpu.CheckInitialCards();
	}

	/**
	 * Gives UsefulCard and getBestMove up-to-date results for the final hands without scoring
	 * them.
	 */
	private void FindBestMoves() {
		player.ClearFindMoves();
		player.CanClose(cardsThrowPlayer, cardsThrowCpu);
		player.FindBestMove();
		cpu.ClearFindMoves();
		cpu.CanClose(cardsThrowPlayer, cardsThrowCpu);
		cpu.FindBestMove();
	}
	
	// Comprueba si el jugador que ha cerrado puede poner cartas sobre la mesa
	private Boolean PlayersCanPutCards(){
		String closeGameMove = "";
		if(playerWhoCloseGame == TurnGame.SinglePlayer){
			closeGameMove = player.getBestMove();
		}
		if(playerWhoCloseGame == TurnGame.MachinePlayer){
			closeGameMove = cpu.getBestMove();
		}
		if(!closeGameMove.equals("4-3") && !closeGameMove.equals("7")){
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * commit writes at once; at the next launch onLoadResources reads these keys, and non-zero
	 * values trigger the restore step.
	 */
	private void SavePointsPlayers(int playerPoints, int cpuPoints) {
		SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("totalPointsPlayer", playerPoints);
		edit.putInt("totalPointsCpu", cpuPoints);
		edit.commit();
	}
	
	/**
	 * Zeroes the saved and in-memory totals together, so a new game starts at 0-0 and the next
	 * launch does not offer a restore.
	 */
	private void ResetSavedPointsPlayers() {
		SharedPreferences settings = getSharedPreferences("ChinChonPreferences", MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt("totalPointsPlayer", 0);
		edit.putInt("totalPointsCpu", 0);
		player.totalPoints = 0;
		cpu.totalPoints = 0;
		edit.commit();
	}
}
