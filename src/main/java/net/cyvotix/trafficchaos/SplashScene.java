/*
 * Shows a splash screen with an orange background and one sprite, taken from the shared activity's
 * splash texture region and drawn at the origin. The scene listens to its own touches. A press is
 * only logged, while lifting the finger replaces the current scene with a new menu scene and marks
 * the activity as at its home screen.
 */
package net.cyvotix.trafficchaos;

import android.util.Log;
import android.view.MotionEvent;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class SplashScene extends Scene implements IOnSceneTouchListener {

	/**
	 * Read when the field is initialised, so the shared activity and its splash texture region
	 * must exist before this scene is built.
	 */
	BaseActivity activity = BaseActivity.getSharedInstance();
	
	/*
	 * Constructor
	 */
	public SplashScene() {
		this.setBackground(new Background(0.90804f, 0.6274f, 0.0f));
		
		setOnSceneTouchListener(this);
		loadResources();
	}
	
	void loadResources() {
		Sprite backgroundSprite = new Sprite(0, 0, activity.mSplashBackgroundTextureRegion, activity.getVertexBufferObjectManager());
		this.attachChild(backgroundSprite);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			Log.d("Touch", "onSceneTouchEvent # ACTION_DOWN");
			}
			
			break;
		
		case MotionEvent.ACTION_UP: {
			synchronized(this) {
				float X = pSceneTouchEvent.getX();
				float Y = pSceneTouchEvent.getY();
				
				// Debug code
				Log.d("Touched","X : " + X + " Y : " + Y);
				activity.setCurrentScene(new MenuScene());
				activity.isAtHomeScreen = true;
			}
		}
		break;
		}
		
		// False is returned for every action, so each touch is reported as not handled.
		return false;
	}
}
