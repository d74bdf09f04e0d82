/*
 * Builds the main menu scene: a background, a logo, three bottom-row buttons, a link button and a
 * hidden how-to board, all drawn from texture regions held by the shared activity. The
 * boardVisible flag is state shared by the buttons: while the board is shown, play, how-to and
 * high-score taps do nothing, and only a tap on the board hides it again. Play hands the activity
 * a freshly built GameScene, and high score reads the stored value and shows it in a dialog on the
 * UI thread. Scene-level touches are only logged.
 */
package net.cyvotix.trafficchaos;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnSceneTouchListener {
	
	Sprite howToBoardSprite;
	/**
	 * True from a how-to tap until a board tap, and checked by the play, how-to and high-score
	 * buttons.
	 */
	boolean boardVisible = false;
	BaseActivity activity = BaseActivity.getSharedInstance();
	
	public MenuScene(){
		//set up the background colour
		this.setBackground(new Background(0.50804f, 0.42740f, 0.00000f));
		
		//set the scene touch listener
		this.setOnSceneTouchListener(this);
		
		//load resources
		loadResources();
	}
	
	/**
	 * Attach order sets draw order, so the board, attached last, covers everything else while it
	 * is visible.
	 */
	void loadResources(){
		
		//back ground sprite
		Sprite backgroundSprite = new Sprite(0, 0, activity.mMenuBackgroundTextureRegion, activity.getVertexBufferObjectManager());
		this.attachChild(backgroundSprite);
		
		//logo sprite
		Sprite logoSprite = new Sprite(0, 0, activity.mMenuLogoTextureRegion, activity.getVertexBufferObjectManager());
		this.attachChild(logoSprite);
		
		//play button sprite
		Sprite playButtonSprite = new Sprite((activity.CAMERA_WIDTH/2) - (activity.mMenuPlayButtonTextureRegion.getWidth() / 2), activity.CAMERA_HEIGHT - (activity.mMenuPlayButtonTextureRegion.getHeight()), activity.mMenuPlayButtonTextureRegion, activity.getVertexBufferObjectManager()) 
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        // Acts on release rather than press, and returns true either way so the touch
		        // counts as handled.
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	if (!boardVisible){
		        		activity.clickSound.play();
		        		// Each tap builds a new GameScene, whose constructor starts its timers and
		        		// engine sound at once.
		        		activity.setCurrentScene(new GameScene());
		        	}
		            
		        }
		        return true;
		    }
		};
		this.registerTouchArea(playButtonSprite);
		this.attachChild(playButtonSprite);
		//end play button sprite

		//how to play button sprite
		Sprite howToButtonSprite = new Sprite(playButtonSprite.getX()-(activity.mMenuPlayButtonTextureRegion.getWidth() / 2) - (activity.mMenuHowToButtonTextureRegion.getWidth() / 2), activity.CAMERA_HEIGHT - (activity.mMenuHowToButtonTextureRegion.getHeight()), activity.mMenuHowToButtonTextureRegion, activity.getVertexBufferObjectManager()) 
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	if (!boardVisible){
		            //show how to menu
		        		activity.clickSound.play();
		        		boardVisible = true;
		        		howToBoardSprite.setVisible(true);
		        	}
		        }
		        return true;
		    }
		};
		// The x above places the how-to button left of play: with the camera 800 wide and both
		// buttons 200 wide, play sits at 300 and how-to at 300 - 100 - 100 = 100, so its right
		// edge meets play's left edge; unequal widths leave a gap or an overlap.
		this.registerTouchArea(howToButtonSprite);
		this.attachChild(howToButtonSprite);
		//end how to play button sprite
		
		//highscore button sprite
		Sprite highscoreButtonSprite = new Sprite(playButtonSprite.getX()+(activity.mMenuPlayButtonTextureRegion.getWidth() / 2) + (activity.mMenuHighscoreButtonTextureRegion.getWidth() / 2), activity.CAMERA_HEIGHT - (activity.mMenuHighscoreButtonTextureRegion.getHeight()), activity.mMenuHighscoreButtonTextureRegion, activity.getVertexBufferObjectManager()) 
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	if (!boardVisible){
		            // The dialog is built and shown on the Android UI thread, which AlertDialog
		            // needs; the click sound plays there too.
		            activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            activity.clickSound.play();
                            showHighScoreAlert();
                        }
                    });
		        	}
		        }
		        return true;
		    }
		};
		// Mirrors the how-to placement: with the same 200-wide buttons the high-score x is 300 +
		// 100 + 100 = 500, exactly play's right edge.
		this.registerTouchArea(highscoreButtonSprite);
		this.attachChild(highscoreButtonSprite);
		//end highscore button sprite
		
		//facebook button sprite
		Sprite facebookButtonSprite = new Sprite(0, 5, activity.mMenuFacebookButtonTextureRegion, activity.getVertexBufferObjectManager()) 
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		            //open facebook page in browser
		        	activity.clickSound.play();
		        	
		    		// Not gated by boardVisible, so this opens even while the board is shown,
		    		// through whatever app handles a web URI.
		    		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://social.example/gamepage"));
		    		activity.startActivity(intent);
		        	
		        }
		        return true;
		    }
		};
		this.registerTouchArea(facebookButtonSprite);
		this.attachChild(facebookButtonSprite);
		//end facebook button sprite
		
		//how to board sprite
		howToBoardSprite = new Sprite(0, 0, activity.mMenuHowToBoardTextureRegion, activity.getVertexBufferObjectManager()) 
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_UP)
		        {
		        	if (boardVisible){
		            //hide board
		        		activity.clickSound.play();
		        		boardVisible = false;
		        	    // This setVisible is the board's own, since it runs inside the board's
		        	    // anonymous subclass.
		        	    setVisible(false);	
		        	}
		        }
		        return true;
		    }
		};
		// Hidden at start; only the how-to button makes it visible.
		howToBoardSprite.setVisible(false);
		this.registerTouchArea(howToBoardSprite);
		this.attachChild(howToBoardSprite);
		//end how to board sprite
		
	}
	
	public void showHighScoreAlert(){
		
		int highscore = activity.getHighscore();
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		
		// A null listener on the button means Close just dismisses the dialog.
		ab.setMessage("Current high score: " + highscore).setPositiveButton("Close", null).show();
		
	}
	
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
		 case TouchEvent.ACTION_DOWN:
             Log.d("Touch","onSceneTouchEvent # ACTION_DOWN");    
             break;
		
        case TouchEvent.ACTION_UP:
            synchronized (this) {
                float X = pSceneTouchEvent.getX();
                float Y = pSceneTouchEvent.getY();
                
                	Log.d("Touched", "X : " + X + " Y : " + Y);
            }
        break;
	}


	// Reports the event as not handled, since this listener only logs.
	return false;
}

}
