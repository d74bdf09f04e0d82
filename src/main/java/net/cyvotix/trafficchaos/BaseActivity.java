/*
 * PICKS ONE OF THREE FIXED GAME RESOLUTIONS FROM THE DEVICE SCREEN, AND THE SAME CHOICE NAMES THE
 * ASSET SUBFOLDER THAT EVERY IMAGE IS READ FROM. THE ENGINE CALLS ONCREATEENGINEOPTIONS FIRST,
 * WHICH SETS THE STATIC INSTANCE AND SIZES THE CAMERA. ONCREATERESOURCES THEN LOADS THE FONT,
 * TEXTURES, SOUNDS AND LOOPING MUSIC, AND ONCREATESCENE STARTS ON THE SPLASH SCENE. AFTER THAT,
 * SCENES ARE SWAPPED THROUGH SETCURRENTSCENE, AND THE BACK KEY RETURNS TO THE MENU BEFORE IT
 * LEAVES THE APP. THE HIGH SCORE IS KEPT IN SHARED PREFERENCES AND IS ONLY EVER RAISED.
 */
package net.cyvotix.trafficchaos;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

/**
 * 
 * TRAFFIC CHAOS BASE GAME ACTIVITY
 * 
 */
public class BaseActivity extends SimpleBaseGameActivity {

	// DEBUG TAG
	String DebugTagId = "TRAFFIC CHAOS";

	// PAUSE AND HOME SCREEN STATE
	boolean applicationPaused = false;
	/**
	 * ONLY ONBACKPRESSED SETS THIS TO TRUE, AND EVERY CALL TO SETCURRENTSCENE CLEARS IT. IT
	 * DECIDES WHETHER THE BACK KEY OPENS THE MENU OR EXITS.
	 */
	boolean isAtHomeScreen = false;

	// AD MOB PUB ID
	String AdMobPubId = "YOUR_ADMOB_PUBLISHER_ID";

	// FILE FOLDER FOR RATIO
	String fileFolderForRatio = "";

	// CAMERA PLACEHOLDER
	public Camera mCamera;
	/**
	 * HOLDS THE SCENE LAST HANDED TO THE ENGINE, EITHER BY ONCREATESCENE OR BY SETCURRENTSCENE.
	 */
	public Scene mCurrentScene;
	/**
	 * THESE DEFAULTS ARE REPLACED IN ONCREATEENGINEOPTIONS, AND ONCREATERESOURCES PICKS THE FONT
	 * SIZE FROM THE REPLACED WIDTH.
	 */
	int CAMERA_WIDTH = 1280;
	int CAMERA_HEIGHT = 768;

	// AD VIEW
	AdView adView;

	// SPLASH SCENE TEXTURE REGIONS
	ITextureRegion mSplashBackgroundTextureRegion;

	// MENU SCENE TEXTURE REGIONS
	ITextureRegion mMenuBackgroundTextureRegion;
	ITextureRegion mMenuLogoTextureRegion;
	ITextureRegion mMenuPlayButtonTextureRegion;
	ITextureRegion mMenuHowToButtonTextureRegion;
	ITextureRegion mMenuHighscoreButtonTextureRegion;
	ITextureRegion mMenuHowToBoardTextureRegion;
	ITextureRegion mMenuFacebookButtonTextureRegion;

	// MENU SCENE FONT
	Font mFont;

	// GAME SCENE TEXTURE REGIONS
	ITextureRegion mGameBackgroundTextureRegion;
	ITextureRegion mGameHud;
	ITextureRegion mGamePaused;
	ITextureRegion mGameGameOver;
	ITextureRegion mGameCrash;

	// CAR TEXTURE REGIONS
	ITextureRegion mCar1;
	ITextureRegion mCar2;
	ITextureRegion mCar3;
	ITextureRegion mCar4;

	// BASE ACTIVITY INSTANCE
	public static BaseActivity instance;

	// GET SHARED INSTANCE
	public static BaseActivity getSharedInstance() {
		// RETURNS NULL UNTIL ONCREATEENGINEOPTIONS HAS STORED THE ACTIVITY.
		return instance;
	}

	// SET CONTENT VIEW HACK
	@Override
	protected void onSetContentView() {
		// BUILDS THE GL SURFACE ITSELF INSTEAD OF USING THE DEFAULT CONTENT VIEW, SO THAT A BANNER
		// CAN BE LAYERED OVER IT IN A FRAMELAYOUT.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// THE ENGINE'S LAYOUT PARAMS ARE COPIED INTO FRAMELAYOUT PARAMS SO THAT THE SURFACE CAN BE
		// ADDED TO THE FRAME BELOW.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		try {
			// THE ADSIZE PIXEL CALLS BELOW USE THE STATIC INSTANCE, WHICH ONCREATEENGINEOPTIONS
			// HAS ALREADY SET BECAUSE THE ENGINE CALLS IT BEFORE THIS METHOD.
			this.adView = new AdView(this, AdSize.BANNER, AdMobPubId);
			final FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// PINS THE BANNER TO THE MIDDLE OF THE RIGHT EDGE BEFORE THE MARGIN AND THE ROTATION
			// MOVE IT.
			adLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			// SHIFT AND ROTATE THE BANNER SO IT RUNS VERTICALLY ALONG THE RIGHT EDGE
			adLayoutParams.rightMargin = -(AdSize.BANNER.getWidthInPixels(instance) / 2)
					+ AdSize.BANNER.getHeightInPixels(instance) / 2;
			// TURNS THE BANNER A QUARTER TURN ABOUT ITS OWN CENTRE. FOR A 320 BY 50 PIXEL BANNER
			// THE MARGIN IS -160 + 25 = -135, WHICH PUTS THE CENTRE 25 PIXELS IN FROM THE SCREEN
			// EDGE. ONCE UPRIGHT, THE 50 PIXEL WIDE BANNER THEN RUNS EXACTLY FROM 50 PIXELS IN TO
			// THE EDGE.
			Animation rotate = new RotateAnimation(0.0f, 90.0f, AdSize.BANNER.getWidthInPixels(instance) / 2,
					AdSize.BANNER.getHeightInPixels(instance) / 2);
			// THE TURN PLAYS ONCE OVER THREE SECONDS, AND FILLAFTER KEEPS THE BANNER AT 90 DEGREES
			// WHEN IT ENDS.
			rotate.setDuration(3000);
			rotate.setRepeatCount(0);
			rotate.setRepeatMode(Animation.REVERSE);
			rotate.setFillAfter(true);
			adView.setAnimation(rotate);
			// REQUESTS AN AD WITH NO TARGETING; THE VIEW FILLS IN ONCE IT ARRIVES.
			this.adView.loadAd(new AdRequest());
			final FrameLayout layout = new FrameLayout(this);
			final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			// THE SURFACE IS ADDED FIRST BECAUSE A FRAMELAYOUT DRAWS LATER CHILDREN ON TOP, WHICH
			// LEAVES THE BANNER ABOVE THE GAME.
			layout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			layout.addView(this.adView, adLayoutParams);
			// ONLY REACHED IF EVERY AD CALL ABOVE SUCCEEDS. OTHERWISE THE CATCH SHOWS THE GAME VIEW
			// WITHOUT THE BANNER.
			this.setContentView(layout, frameLayoutLayoutParams);
		} catch (NoSuchMethodError e) {
			// SHOWS ONLY THE GAME SURFACE, WITH THE SAME LAYOUT PARAMS IT WOULD HAVE HAD INSIDE
			// THE FRAME.
			this.setContentView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		}
	}

	// RESOLUTIONS BY ASPECT RATIO AND SCREEN SIZE
	// RATIO 1.3 - 1.4 = 1024x768
	// BOTH SIDES BELOW 1024 = 800x480
	// OTHERWISE = 1280x768
	public Point getScreenSizeByRatio() {
		// READS THE RAW DISPLAY SIZE IN PIXELS IN WHATEVER ORIENTATION THE DEVICE IS IN AT THE
		// TIME.
		Display display = getWindowManager().getDefaultDisplay();
		double screenWidth = display.getWidth();
		double screenHeight = display.getHeight();
		double screenRatio = screenWidth / screenHeight;

		// FLIPS THE DIVISION SO THE RATIO IS ALWAYS AT LEAST 1. A 768 BY 1024 PORTRAIT SCREEN THEN
		// GIVES 1.333, THE SAME AS IN LANDSCAPE.
		if (screenWidth < screenHeight)
			screenRatio = screenHeight / screenWidth;

		Point screenPoints = new Point();

		// BOTH BOUNDS ARE EXCLUSIVE. 1024X768 AT 1.333 TAKES THIS BRANCH. 960X540 AT 1.78 HAS BOTH
		// SIDES UNDER 1024, SO IT GETS 800X480. 1280X800 AT 1.6 FALLS THROUGH TO 1280X768.
		if (screenRatio > 1.3 && screenRatio < 1.4) {
			// THIS NAME IS THE ASSET SUBFOLDER FOR EVERY TEXTURE IN ONCREATERESOURCES. EACH OF THE
			// THREE FOLDERS THEREFORE NEEDS THE FULL SET OF IMAGE FILES.
			fileFolderForRatio = "1024x768";
			screenPoints.x = 1024;
			screenPoints.y = 768;
		} else if (screenWidth < 1024 && screenHeight < 1024) {
			fileFolderForRatio = "800x480";
			screenPoints.x = 800;
			screenPoints.y = 480;
		} else {
			fileFolderForRatio = "1280x768";
			screenPoints.x = 1280;
			screenPoints.y = 768;
		}

		// LOGS THE CHOSEN FOLDER AT ERROR LEVEL SO IT SHOWS UP UNDER ANY LOG FILTER.
		Debug.e(DebugTagId, fileFolderForRatio);

		return screenPoints;
	}

	// CREATE ENGINE OPTIONS
	@Override
	public EngineOptions onCreateEngineOptions() {
		// SET INSTANCE
		this.instance = this;

		// GET SCREEN SIZE
		Point screenPoints = getScreenSizeByRatio();
		// THE CAMERA USES THE FIXED RESOLUTION, NOT THE REAL SCREEN SIZE. THE SCENE LAYOUT
		// THEREFORE ONLY HAS TO HANDLE THREE SIZES.
		this.CAMERA_WIDTH = screenPoints.x;
		this.CAMERA_HEIGHT = screenPoints.y;

		// CREATE CAMERA
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// TRUE ASKS FOR FULL SCREEN, AND THE RATIO POLICY KEEPS THE CAMERA'S ASPECT RATIO BY
		// SCALING THE VIEW AND LEAVING BARS WHERE THE SCREEN DIFFERS.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(
						this.CAMERA_WIDTH, this.CAMERA_HEIGHT), mCamera);
		// SOUND AND MUSIC MUST BE ENABLED HERE, OR THE ENGINE'S SOUND AND MUSIC MANAGERS THROW THE
		// ILLEGALSTATEEXCEPTION THAT ONCREATERESOURCES CATCHES.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	// CREATE RESOURCES
	@Override
	protected void onCreateResources() {
		try {

			float fontSize;

			// 1024 AND 1280 WIDE CAMERAS BOTH GET 32 PIXEL TEXT, AND THE 800 WIDE CAMERA GETS HALF
			// THAT SIZE.
			if (CAMERA_WIDTH == 1024) {
				fontSize = 32.0f;
			} else if (CAMERA_WIDTH == 800) {
				fontSize = 16.0f;
			} else {
				fontSize = 32.0f;
			}

			// CREATE FONT
			FontFactory.setAssetBasePath("font/");
			// THIS ONE 256 BY 256 ATLAS HOLDS EVERY GLYPH THE FONT RENDERS.
			final ITexture mFontTexture = new BitmapTextureAtlas(
					this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
			// TRUE TURNS ON ANTIALIASING, AND THE GLYPHS ARE DRAWN IN ORANGE RED (255, 69, 0).
			this.mFont = FontFactory.createFromAsset(this.getFontManager(),
					mFontTexture, this.getAssets(), "BlackMetalSans.ttf",
					fontSize, true, Color.rgb(255, 69, 0));
			this.mFont.load();

			// GAME SCREEN TEXTURES
			final ITexture gameBackgroundTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							// EACH OPENER BUILDS ITS PATH FROM FILEFOLDERFORRATIO. THE
							// BITMAPTEXTURE CONSTRUCTOR READS THE STREAM FOR THE IMAGE BOUNDS, SO
							// A MISSING FILE THROWS AN IOEXCEPTION ALREADY AT CONSTRUCTION.
							return getAssets().open(
									fileFolderForRatio + "/gameBackground.png");
						}
					});

			// SPLASH SCREEN TEXTURES
			final ITexture splashBackgroundTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/splashBackground.png");
						}
					});

			// MENU SCREEN TEXTURES
			final ITexture menuBackgroundTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuBackground.png");
						}
					});
			final ITexture menuLogoTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuLogo.png");
						}
					});
			final ITexture menuPlayButtonTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuPlayButton.png");
						}
					});
			final ITexture menuHowToButtonTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuHowToPlayButton.png");
						}
					});
			final ITexture menuHighscoreButtonTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuHighscoreButton.png");
						}
					});
			final ITexture menuHowToBoardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuHowToPlay.png");
						}
					});
			final ITexture menuFacebookButtonTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/menuFacebookButton.png");
						}
					});

			// GAME SCREEN TEXTURES
			final ITexture gameHudTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/gameHud.png");
						}
					});
			final ITexture gamePausedTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/gamePaused.png");
						}
					});
			final ITexture gameGameOverTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/gameGameOver.png");
						}
					});
			final ITexture gameCrashTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/gameCrash.png");
						}
					});
			final ITexture car1 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/car1.png");
						}
					});
			final ITexture car2 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/car2.png");
						}
					});
			final ITexture car3 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/car3.png");
						}
					});
			final ITexture car4 = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open(
									fileFolderForRatio + "/car4.png");
						}
					});

			// ADD TO TEXTURE MANAGER
			gameBackgroundTexture.load();
			// EACH LOAD QUEUES THE TEXTURE IN THE TEXTURE MANAGER SO THAT IT IS UPLOADED TO THE
			// GPU. A TEXTURE THAT IS NEVER LOADED WOULD NOT BE UPLOADED, SO ITS REGION WOULD HAVE
			// NOTHING TO DRAW.
			splashBackgroundTexture.load();
			menuBackgroundTexture.load();
			menuLogoTexture.load();
			menuPlayButtonTexture.load();
			menuHowToButtonTexture.load();
			menuHighscoreButtonTexture.load();
			menuHowToBoardTexture.load();
			menuFacebookButtonTexture.load();
			gameHudTexture.load();
			gamePausedTexture.load();
			gameGameOverTexture.load();
			gameCrashTexture.load();
			car1.load();
			car2.load();
			car3.load();
			car4.load();

			// EXTRACT TEXTURES REGIONS
			this.mGameBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(gameBackgroundTexture);
			// EACH REGION SPANS ITS WHOLE TEXTURE, SINCE EVERY IMAGE HAS A TEXTURE OF ITS OWN.
			this.mSplashBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(splashBackgroundTexture);
			this.mMenuBackgroundTextureRegion = TextureRegionFactory
					.extractFromTexture(menuBackgroundTexture);
			this.mMenuLogoTextureRegion = TextureRegionFactory
					.extractFromTexture(menuLogoTexture);
			this.mMenuPlayButtonTextureRegion = TextureRegionFactory
					.extractFromTexture(menuPlayButtonTexture);
			this.mMenuHowToButtonTextureRegion = TextureRegionFactory
					.extractFromTexture(menuHowToButtonTexture);
			this.mMenuHighscoreButtonTextureRegion = TextureRegionFactory
					.extractFromTexture(menuHighscoreButtonTexture);
			this.mMenuHowToBoardTextureRegion = TextureRegionFactory
					.extractFromTexture(menuHowToBoardTexture);
			this.mMenuFacebookButtonTextureRegion = TextureRegionFactory
					.extractFromTexture(menuFacebookButtonTexture);
			this.mGameHud = TextureRegionFactory.extractFromTexture(gameHudTexture);
			this.mGamePaused = TextureRegionFactory.extractFromTexture(gamePausedTexture);
			this.mGameGameOver = TextureRegionFactory.extractFromTexture(gameGameOverTexture);
			this.mGameCrash = TextureRegionFactory.extractFromTexture(gameCrashTexture);
			this.mCar1 = TextureRegionFactory.extractFromTexture(car1);
			this.mCar2 = TextureRegionFactory.extractFromTexture(car2);
			this.mCar3 = TextureRegionFactory.extractFromTexture(car3);
			this.mCar4 = TextureRegionFactory.extractFromTexture(car4);

		} catch (final IOException e) {
			// AN IOEXCEPTION STOPS THE BLOCK AT THE FAILING ASSET, SO THAT ASSET'S REGION AND ALL
			// LATER ONES STAY NULL. SOUND AND MUSIC LOADING STILL RUNS AFTERWARD.
			Debug.e(e);
		}

		// LOAD SOUNDS
		SoundFactory.setAssetBasePath("mfx/");
		try {

			// THE FOUR EFFECTS LOAD IN ORDER, SO A FAILURE LEAVES THE FAILING SOUND AND EVERY
			// LATER ONE NULL. THE CAR REV SOUND PLAYS QUIETER, AT 0.3, THAN THE OTHERS AT 0.5.
			clickSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "click.wav");
			clickSound.setVolume(0.5f);
			carRevSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "carRev.wav");
			carRevSound.setVolume(0.3f);
			carCrashSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "carCrash.wav");
			carCrashSound.setVolume(0.5f);
			carStartEngineSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "carStartEngine.wav");
			carStartEngineSound.setVolume(0.5f);

		} catch (final IllegalStateException ex) {
			ex.printStackTrace();
		} catch (final IOException ex) {
			ex.printStackTrace();
		}

		// LOAD MUSIC
		MusicFactory.setAssetBasePath("mfx/");
		try {
			Log.e("AUDIO", "LOAD AUDIO");
			// THE MUSIC STARTS PLAYING DURING RESOURCE LOADING, SO IT IS ALREADY RUNNING WHILE THE
			// SPLASH SCENE SHOWS. LOOPING KEEPS IT GOING UNTIL ONPAUSE.
			this.backgroundMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "background_music.wav");
			this.backgroundMusic.setLooping(true);
			this.backgroundMusic.play();
		} catch (final IllegalStateException ex) {
			ex.printStackTrace();
			Log.e(DebugTagId, "ERROR AUDIO");
		} catch (final IOException ex) {
			ex.printStackTrace();
			Log.e(DebugTagId, "ERROR AUDIO");
		}
		
	}
	
	/**
	 * THESE ARE ALL SET IN ONCREATERESOURCES. ONBACKPRESSED PLAYS CLICKSOUND.
	 */
	Sound clickSound;
	Sound carRevSound;
	Sound carCrashSound;
	Sound carStartEngineSound;
	/**
	 * STAYS NULL IF LOADING FAILS, WHICH IS WHY ONPAUSE AND ONRESUME CHECK IT FIRST.
	 */
	Music backgroundMusic;

	// ON CREATE SCENE
	@Override
	protected Scene onCreateScene() {
		// LOGS THE FRAME RATE FOR AS LONG AS THE ENGINE RUNS.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// THE SPLASH SCENE IS RECORDED AS THE CURRENT SCENE, SO THE FIRST BACK PRESS FROM IT OPENS
		// THE MENU.
		this.mCurrentScene = new SplashScene();
		return mCurrentScene;
	}

	// SET CURRENT SCENE
	public void setCurrentScene(Scene scene) {
		// SINCE EVERY SWITCH CLEARS THE HOME FLAG, A MENU REACHED THROUGH THIS METHOD ALONE STILL
		// COUNTS AS NOT HOME.
		this.isAtHomeScreen = false;
		this.mCurrentScene = null;
		this.mCurrentScene = scene;
		this.getEngine().setScene(this.mCurrentScene);
	}

	// ON BACK PRESSED
	@Override
	public void onBackPressed() {
		// THE FIRST BACK PRESS FROM ANY OTHER SCENE OPENS THE MENU, AND A SECOND ONE THERE EXITS.
		// THE FLAG IS SET AFTER SETCURRENTSCENE, WHICH WOULD OTHERWISE CLEAR IT AGAIN.
		if (isAtHomeScreen == false) {
			clickSound.play();
			this.setCurrentScene(new MenuScene());
			isAtHomeScreen = true;
		} else {
			super.onBackPressed();
		}
	}

	// ON ACTIVITY IS PAUSED
	@Override
	public final void onPause() {
		// PAUSES THE MUSIC BEFORE THE ENGINE ITSELF PAUSES IN THE SUPER CALL.
		if(backgroundMusic != null)
			backgroundMusic.pause();
		this.applicationPaused = true;
		super.onPause();
	}

	// ON ACTIVITY RESUME
	@Override
	public final void onResume() {
		// PICKS THE LOOP UP AGAIN FROM WHERE ONPAUSE STOPPED IT.
		if(backgroundMusic != null)
			backgroundMusic.resume();
		this.applicationPaused = false;
		super.onResume();
	}
	
	/**
	 * ONLY A STRICTLY HIGHER SCORE IS WRITTEN. WITH 120 STORED, A SCORE OF 120 CHANGES NOTHING,
	 * BUT 121 REPLACES IT.
	 */
	public void saveHighScore(int score)
	{
		if(score > getHighscore())
		{
			Log.e(DebugTagId, "HIGHSCORE: " + score);
			// THE FILE NAME AND KEY MUST MATCH GETHIGHSCORE.
			SharedPreferences settings = getSharedPreferences("TRAFFICCHAOS", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("highscore", score);
			// COMMIT WRITES THE VALUE BEFORE IT RETURNS, SO A GETHIGHSCORE CALL RIGHT AFTER SEES
			// THE NEW SCORE.
			editor.commit();
		}
	}
	
	public int getHighscore()
	{
		SharedPreferences settings = getSharedPreferences("TRAFFICCHAOS", MODE_PRIVATE);
		// THE DEFAULT IS 0 WHEN NOTHING IS SAVED YET, SO THE FIRST POSITIVE SCORE IS STORED AND A
		// SCORE OF ZERO OR LESS NEVER IS.
		return settings.getInt("highscore", 0);
	}

}
