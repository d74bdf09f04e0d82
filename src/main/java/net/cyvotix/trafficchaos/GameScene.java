package net.cyvotix.trafficchaos;

import android.util.FloatMath;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Game screen: cars spawn on timers, move each frame by the speed stored in their tag, and score a
 * point each when they leave the screen. Any collision between two cars ends the game.
 */
public class GameScene extends Scene implements IOnSceneTouchListener{
	
	TimerHandler gameTimeTimerHandler;
	TimerHandler spriteTimerHandler;
	
	boolean isPaused =false;
	boolean isDead = false; 
	int score = 0;
	int timePlayed = 0;
	/**
	 * Car speed is in pixels per frame, not per second, so it is chosen per screen width in the
	 * constructor. These initial values are always overwritten there.
	 */
	int defaultCarSpeed = 5;
	int carSpeedMultiplier = 4;
	
	
	Sprite gamePausedSprite;
	Sprite gameGameOverSprite;
	Sprite gameCrashSprite;
	Sprite hudSprite;
	
	Text scoreLabel;
	Text timeLabel;
	
	BaseActivity activity = BaseActivity.getSharedInstance();
	
	private ArrayList<Sprite> carsOnScreen;
	
	public GameScene(){
		
		// Only widths 1024 and 800 get their own values; any other width falls back to the same
		// values as the field initialisers.
		if(activity.CAMERA_WIDTH == 1024)
		{
			defaultCarSpeed = 4;
			carSpeedMultiplier  = 4;
		}
		else if(activity.CAMERA_WIDTH == 800)
		{
			defaultCarSpeed = 3;
			carSpeedMultiplier = 4;
		}
		else
		{
			defaultCarSpeed = 5;
			carSpeedMultiplier = 4;
		}
		
		
		//set up the background colour
		this.setBackground(new Background(0.30804f, 0.32740f, 0.00000f));
		
		//set the scene touch listener
		this.setOnSceneTouchListener(this);
		
		//add dear ol' background
		Sprite backgroundSprite = new Sprite(0, 0, activity.mGameBackgroundTextureRegion, activity.getVertexBufferObjectManager());
		attachChild(backgroundSprite);
		backgroundSprite.setZIndex(0);
		// Children are re-sorted after each z-index change so that draw order follows the z-index.
		// Background 0, cars 1, crash 5, HUD 98, overlays and labels 99.
		sortChildren();
		
		
		//create game paused sprite
		gamePausedSprite = new Sprite((activity.CAMERA_WIDTH / 2) - (activity.mGamePaused.getWidth() / 2), (activity.CAMERA_HEIGHT / 2) - (activity.mGamePaused.getHeight() / 2), activity.mGamePaused, activity.getVertexBufferObjectManager());
		attachChild(gamePausedSprite);
		gamePausedSprite.setVisible(false);
		gamePausedSprite.setZIndex(99);
		sortChildren();
				
		//create game over sprite
		gameGameOverSprite = new Sprite((activity.CAMERA_WIDTH / 2) - (activity.mGameGameOver.getWidth() / 2), (activity.CAMERA_HEIGHT / 2) - (activity.mGameGameOver.getHeight() / 2), activity.mGameGameOver, activity.getVertexBufferObjectManager());
		attachChild(gameGameOverSprite);
		gameGameOverSprite.setVisible(false);
		gameGameOverSprite.setZIndex(99);
		sortChildren();
		
		
		//crash Sprite
		gameCrashSprite = new Sprite (activity.CAMERA_WIDTH , activity.CAMERA_HEIGHT , activity.mGameCrash, activity.getVertexBufferObjectManager());
		attachChild(gameCrashSprite);
		gameCrashSprite.setVisible(false);
		gameCrashSprite.setZIndex(5);
		sortChildren();
		
		
		//hud sprite
		//create the hud sprite with a touch event too!
		hudSprite = new Sprite(10, activity.CAMERA_HEIGHT - activity.mGameHud.getHeight() - 5, activity.mGameHud, activity.getVertexBufferObjectManager())
		{
            @Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                {
                	// Leaving for the menu ends this touch, so the pause toggle below does not
                	// run on it.
                	if(isDead){
                		//go back to menu
                		activity.setCurrentScene(new MenuScene());
                		activity.isAtHomeScreen = true;
                		return true;
                	}
                	
                	if(isPaused)
            		{
            			//unpause the game
            		    activity.clickSound.play();
            			gamePausedSprite.setVisible(false);
            			activity.backgroundMusic.resume();
            			isPaused = false;
            		}
            		else
            		{
            			//pause the game
            			activity.clickSound.play();
            			gamePausedSprite.setVisible(true);
            			activity.backgroundMusic.pause();
            			isPaused = true;
            		}
                }
                // Returning true consumes the touch, so the car and scene listeners do not also
                // receive it.
                return true;
            }
		};
		//register touch area
		this.registerTouchArea(hudSprite);
		
		
		//attach the hud sprite
		attachChild(hudSprite);
		hudSprite.setZIndex(98);
		sortChildren();
		
		//add the labels and text
		int scorePosX;
		int scorePosY;
		
		if(activity.CAMERA_WIDTH == 1024){
			scorePosX= 210;
			scorePosY= 6;
		}else if (activity.CAMERA_WIDTH == 800){
			scorePosX= 120;
			scorePosY= 6;
		}else{
			scorePosX= 210;
			scorePosY= 6;
		}
		
		
		//Add score text
				scoreLabel = new Text(hudSprite.getX()+scorePosX , hudSprite.getY()+scorePosY, activity.mFont, 
						"    ", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());
				this.attachChild(scoreLabel);
				
				scoreLabel.setZIndex(99);
				sortChildren();
				// The text is created with four spaces so the label has room for up to four
				// characters; longer scores or times may be cut off.
				scoreLabel.setText("0");
		
		//Add Time text
				int timePosX;
				int timePosY;
				
				if(activity.CAMERA_WIDTH == 1024){
					timePosX= 210;
					timePosY= 50;
				}else if (activity.CAMERA_WIDTH == 800){
					timePosX= 120;
					timePosY= 33;
				}else{
					timePosX= 210;
					timePosY= 50;
				}
				
				
				//Add time text
						timeLabel = new Text(hudSprite.getX()+timePosX , hudSprite.getY()+timePosY, activity.mFont, 
								"    ", new TextOptions(HorizontalAlign.LEFT), activity.getVertexBufferObjectManager());
						this.attachChild(timeLabel);
						
						timeLabel.setZIndex(99);
						sortChildren();
						timeLabel.setText("0");
		
						
						
        
        
		//init arrays
		carsOnScreen = new ArrayList<Sprite>();
		
		//create sprite spawn timehandler
		createSpriteSpawnTimeHandler();
		
		//create game time timehandler
		createGameTimeHandler();
		
		//register update handler for car movement
		this.registerUpdateHandler(detect);
		
		//play the startEngine SFX!
		activity.carStartEngineSound.play();
		
	}
	
	/**
	 * Stops the car-movement handler and both engine timers, so no cars move or spawn after the
	 * crash. The game scene itself stays on screen until the player touches it.
	 */
	private void gameOver(){
		isDead = true;
		gameGameOverSprite.setVisible(true);
		
		//unregister update handler and time handlers!
		//game logic
		this.unregisterUpdateHandler(detect);
		
		//timer handlers
		activity.getEngine().unregisterUpdateHandler(gameTimeTimerHandler);
		// The timers were registered on the engine, not on this scene, so they must be removed
		// from the engine or they keep firing after a scene change.
		activity.getEngine().unregisterUpdateHandler(spriteTimerHandler);
		
		//save the high score if it's high enough!
		activity.saveHighScore(score);
	}
	
	IUpdateHandler detect = new IUpdateHandler()
	{
		@Override
		public void reset() {}
		@Override
		public void onUpdate(float pSecondsElapsed) 
		{
			// Movement stops when the app is paused or the player has paused, but the engine
			// timers are not gated by applicationPaused.
			if(!activity.applicationPaused)
			{
				if(!isPaused)
				{
					itterateAllCars();
				}
			}
		}
	};
	
	/**
	 * Runs once per frame. A car that has left the screen scores 1 point and is removed through
	 * the iterator, which is the only safe way to remove while iterating.
	 */
	private void itterateAllCars(){
		
		//itterate over all the cars currently on screen
		Iterator<Sprite> carslist = carsOnScreen.iterator();
	    while (carslist.hasNext()) 
	    {
	        Sprite carSprite = carslist.next();
	       
	    	//move the car along its direction
	    	boolean driveComplete = moveCarInDirection(carSprite);
	    			    	
	    	//clean up
	    	if (driveComplete == true)
			{
				//car has gone off screen, clean up!
    			Log.e("COMPLETE", "CAR MADE IT@!!!");
    			score+=1;
    			
    			scoreLabel.setText("" + score);
    			
				detachChild(carSprite);
				carslist.remove();
			}
	    	
	    	//while we are it, check if it's crashed
	    	collissionDetection(carSprite);
	    	
	    	//a crash ends the game, so no car moves or is checked after it
	    	if (isDead){
	    		break;
	    	}
	}
		
	}
	
	
	private void collissionDetection(Sprite carSprite){
		
		//does the car in question collide with anything else?
		Iterator<Sprite> carslist = carsOnScreen.iterator();
	    while (carslist.hasNext()) 
	    {
	        Sprite carSpriteToCheck = carslist.next();
	      // Only the car itself is skipped, so cars sharing a lane collide too.
	      if (carSprite != carSpriteToCheck){
	    
	        if (carSprite.collidesWith(carSpriteToCheck)){
	        	
	        	//make  sound
	        	activity.carCrashSound.play();
	        	
	        	//show the explosion
	        	gameCrashSprite.setVisible(true);
	        	
	        	//set the explosion position
	        	
	        	float crashX = carSprite.getX() - (((carSprite.getX() +  (activity.mCar1.getWidth()/2)) - (carSpriteToCheck.getX() + (activity.mCar1.getWidth()/2))) / 2);
				float crashY = carSprite.getY() - (((carSprite.getY() + (activity.mCar1.getWidth()/2)) - (carSpriteToCheck.getY() + (activity.mCar1.getWidth()/2))) / 2); 
	        	
	        	gameCrashSprite.setPosition(crashX,crashY);
	        	
	        	//game over
	        	gameOver();
	        	break;
	        }
	    }
	    }
	    
	    
	    
	    
		
	}
	
	/**
	 * Moves the car by its tag, read as pixels per frame, along the direction given by its
	 * rotation. Returns true once the car is fully past the edge it is heading toward. Any
	 * rotation other than 0, 90, 180 or 270 is treated as moving right.
	 */
	private boolean moveCarInDirection(Sprite carSprite){
		
		int rotationDegree = (int) carSprite.getRotation();
		
			switch(rotationDegree)
	        {
	            case 0:
	            	//going right
	        		carSprite.setPosition(carSprite.getX()+carSprite.getTag(), carSprite.getY());
	        		
	        		//check if the car has reached it's destination off screen
					if (carSprite.getX() > activity.CAMERA_WIDTH){
						return true;
					}
	        		
					break;
	            case 90:
	            	//going down
	            	carSprite.setPosition(carSprite.getX(), carSprite.getY()+carSprite.getTag());
	            	
	            	//check if the car has reached it's destination off screen
					if (carSprite.getY() > activity.CAMERA_HEIGHT){
						return true;
					}
	            	
					break;
	            case 180:
	            	//going left
	            	carSprite.setPosition(carSprite.getX()-carSprite.getTag(), carSprite.getY());
	            	
	            	//check if the car has reached it's destination off screen
					if (carSprite.getX() < (0 - activity.mCar1.getWidth())){
						return true;
					}
					
					break;
	            case 270:
	            	//going up
	            	carSprite.setPosition(carSprite.getX(), carSprite.getY()-carSprite.getTag());
	            	
	            	//check if the car has reached it's destination off screen
					if (carSprite.getY() < (0 - activity.mCar1.getHeight())){
						return true;
					}
					
	                break;
	            default:
	            	//going right
	        		carSprite.setPosition(carSprite.getX()+carSprite.getTag(), carSprite.getY());
	        		
	        		//check if the car has reached it's destination off screen
					if (carSprite.getX() > activity.CAMERA_WIDTH){
						return true;
					}
	                break;
	        }
			
			return false;
	}
	
	 private void createSpriteSpawnTimeHandler() 
	    {
		 
	    	//spawn in some sprites!
	    	 float spawnDelay = 2.5f;
	        
	        // The timer repeats. The delay is recalculated after each spawn, so the spawn rate
	        // speeds up as play time grows.
	        spriteTimerHandler = new TimerHandler(spawnDelay, true, new ITimerCallback() 
	        {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) 
	            {
	            	
	            	//spawn in a random car every so often
	            	if(!isPaused){
	            		//add a car to the screen
		            	addCarToScreen();
		                
		            	//spawn faster the longer the game runs
		            	float newTimerTime = 2.5f - (float) (0.15 * (timePlayed / 10.0f));
		            	
		            	//set a lower bound to the spawn-rate
		            	if (newTimerTime < 0.6f){
		            		newTimerTime = 0.6f;
		            	}
		            	spriteTimerHandler.setTimerSeconds(newTimerTime);
	            	}
	            	
	            }
	        });
	        
	        activity.getEngine().registerUpdateHandler(spriteTimerHandler);
	    }
	    
	    
	 
	 private void createGameTimeHandler() 
	    {
		 
	    	//tick once per second
	    	 float tickDelay = 1.0f;
	        
	    	// Each tick adds one second to timePlayed unless the game is paused. This counter also
	    	// drives the spawn rate.
	    	gameTimeTimerHandler = new TimerHandler(tickDelay, true, new ITimerCallback() 
	        {
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) 
	            {
	            	if(!isPaused){
	            		//add a second to the clock
					timePlayed++;
					timeLabel.setText("" + timePlayed);
					
	            	}
	            	
	            }
	        });
	        //count the seconds played
			activity.getEngine().registerUpdateHandler(gameTimeTimerHandler);
	    }
	    
	   
	    
	    public static float distance(float pX1, float pY1, float pX2, float pY2) 
	    {
	    	float dX = pX2 - pX1;
	    	float dY = pY2 - pY1;
	    	// FloatMath is an Android API that is deprecated in later versions; Math.sqrt with a
	    	// cast gives the same result.
	    	return FloatMath.sqrt((dX*dX) + (dY*dY));
	    }
	
	public void addCarToScreen(){
		
		//generate random car type and direction
		Random rand = new Random();
		// Car type is 1 to 4 and direction is 0 to 3. Direction 0 falls into the default case,
		// which sends the car left to right.
		int carType = rand.nextInt(4) + 1;
		int direction = rand.nextInt(4);
		int lane = rand.nextInt(2);
		
		//pick car sprite based on the rand integer
		ITextureRegion carTextureRegion = null;
		switch(carType) 
	    {
	        case 1:  
	        	carTextureRegion = activity.mCar1;
	                break;
	        case 2:  
	        	carTextureRegion = activity.mCar2;
	                break;
	        case 3:  
	        	carTextureRegion = activity.mCar3;
	                break;
	        case 4:  
	        	carTextureRegion = activity.mCar4;
	                break;
	    }
		
		//create car sprite to add to the scene
		Sprite carSprite = new Sprite(0 - activity.mCar1.getWidth(), 0 - activity.mCar1.getHeight(), carTextureRegion, activity.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		        if(pAreaTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		        {
		        	//rev up
		        	activity.carRevSound.play();
		        	//up the car's speed
		        	setTag(defaultCarSpeed*carSpeedMultiplier);
		        	
		        	//feedback
		        	this.clearEntityModifiers();
		        	// Squash-and-stretch around the centre: 1.0 to 1.1, then to 0.9, then back to
		        	// 1.0, 0.1 s each. Existing modifiers are cleared first so repeated taps do
		        	// not stack.
		        	this.registerEntityModifier( new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.1f,0.5f,0.5f), new ScaleAtModifier(0.1f, 1.1f, 0.9f,0.5f,0.5f), new ScaleAtModifier(0.1f, 0.9f, 1.0f,0.5f,0.5f)));
		        }
		        return true;
		    }
		};
		
		//set the speed
		carSprite.setTag(defaultCarSpeed);
		
		//set drection and position of sprite
	    switch(direction) 
	    {
	        // Rotation values must match the cases in moveCarInDirection: 180 means left, 90 means
	        // down, 270 means up, 0 means right.
	        case 1:  
	        	//start region right to left
	        	carSprite.setRotation(180);
	        	if (lane == 1){
	        		//top lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 246);
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 125);
	            		}
	            		else {
	            			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 198);
	            		}
	                break;
	        	}else{
	        		//bottom lane
	                	if(activity.CAMERA_WIDTH == 1024){
	                		//set position
	            			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 320);
	                		}else if (activity.CAMERA_WIDTH == 800){
	                			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 192);
	                		}
	                		else {
	                			carSprite.setPosition(activity.CAMERA_WIDTH + activity.mCar1.getWidth(), 298);
	                		}
	                    break;
	        	}
	        	
	        case 2:  
	        	//start region top to bottom
	        	carSprite.setRotation(90);
	        	if (lane == 1){
	        		//left lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(351, -activity.mCar1.getHeight());
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(272, -activity.mCar1.getHeight());
	            		}
	            		else {
	            			carSprite.setPosition(425, -activity.mCar1.getHeight());
	            		}
	                break;
	        	}else{
	        		//right lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(423, -activity.mCar1.getHeight());
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(334, -activity.mCar1.getHeight());
	            		}
	            		else {
	            			carSprite.setPosition(522, -activity.mCar1.getHeight());
	            		}
	                break;
	        	}
	        case 3:  
	        	//start region bottom to top
	        	carSprite.setRotation(270);
	        	if (lane == 1){
	        		//left lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(498, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(394, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}
	            		else {
	            			carSprite.setPosition(622, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}
	                break;
	        	}else{
	        		//right lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(573, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(458, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}
	            		else {
	            			carSprite.setPosition(722, activity.CAMERA_HEIGHT + activity.mCar1.getHeight());
	            		}
	                break;
	        	}
	        default:  
	        	//start region left to right
	        	carSprite.setRotation(0);
	        	if (lane == 1){
	        		//top lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(-activity.mCar1.getWidth(), 392);
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(-activity.mCar1.getWidth(), 250);
	            		}
	            		else {
	            			carSprite.setPosition(-activity.mCar1.getWidth(), 390);
	            		}
	                break;
	        	}else{
	        		//bottom lane
	        		if(activity.CAMERA_WIDTH == 1024){
	            		//set position
	        			carSprite.setPosition(-activity.mCar1.getWidth(), 465);
	            		}else if (activity.CAMERA_WIDTH == 800){
	            			carSprite.setPosition(-activity.mCar1.getWidth(), 310);
	            		}
	            		else {
	            			carSprite.setPosition(-activity.mCar1.getWidth(), 492);
	            		}
	                break;
	        	}
	 
	    }
		
		
		//register the sprite for touch
	    registerTouchArea(carSprite);
	    
		//attach the sprite
		attachChild(carSprite);
		carSprite.setZIndex(1);
		sortChildren();
		
		//add the car to the array
		carsOnScreen.add(carSprite);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only ACTION_UP is handled, and only after game over, to return to the menu. Returning
		// false lets the touch go on to other handlers.
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
	        synchronized (this) {
	        	
	        	if (isDead){
	            	//back to the menu after game over
	        		activity.setCurrentScene(new MenuScene());
	        		activity.isAtHomeScreen = true;
	            }
	            		
	        }
	    break;
	}
		
		return false;
	}

}
