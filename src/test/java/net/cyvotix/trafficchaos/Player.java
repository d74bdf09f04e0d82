package net.cyvotix.trafficchaos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person does: starts BaseActivity as Android does, taps its surface view, lets time pass. */
final class Player {

	/** Scene positions of the 1280x768 layout's controls. */
	static final float[] PLAY = { 640, 704 }, HOW_TO = { 384, 704 }, HIGH_SCORE = { 896, 704 }, PAGE = { 32, 37 },
			HUD = { 210, 713 }, OPEN_GROUND = { 1200, 50 };

	static ActivityController<BaseActivity> start(String qualifiers) {
		// The qualifiers must be set before the activity is built, so that it reads this display
		// when created.
		RuntimeEnvironment.setQualifiers(qualifiers);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
		// Lets the first frames run before a test taps.
		idle(100);
		return controller;
	}

	static BaseActivity start() {
		return start("w1280dp-h800dp-land").get();
	}

	/** From the start through the splash and the menu's Play button. */
	static GameScene play(BaseActivity activity) {
		tap(OPEN_GROUND);
		tap(PLAY);
		return (GameScene) activity.mCurrentScene;
	}

	static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * The content view holds a FrameLayout whose first child is the surface view, as StartTest
	 * checks.
	 */
	static View surfaceView(BaseActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Turns scene coordinates into view pixels, which Engine.onTouch scales back. For example, on
	 * a view 2560 wide with a camera 1280 wide, scene x 640 becomes 1280 px and then 640 again.
	 */
	static void tap(float... scenePoint) {
		BaseActivity activity = BaseActivity.getSharedInstance();
		View view = surfaceView(activity);
		float x = scenePoint[0] * view.getWidth() / activity.CAMERA_WIDTH;
		float y = scenePoint[1] * view.getHeight() / activity.CAMERA_HEIGHT;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tapCar(Sprite car) {
		BaseActivity activity = BaseActivity.getSharedInstance();
		// Aims at the car's centre, using the size of mCar1 for every car.
		tap(car.getX() + activity.mCar1.getWidth() / 2, car.getY() + activity.mCar1.getHeight() / 2);
	}

	/** The cars on the scene, oldest first: the children the game gives z-index 1. */
	static List<Sprite> cars(Scene scene) {
		List<Sprite> cars = new ArrayList<Sprite>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChildByIndex(i).getZIndex() == 1) {
				cars.add((Sprite) scene.getChildByIndex(i));
			}
		}
		return cars;
	}

	/** Lets frames pass one at a time until the scene holds the given number of cars; returns the newest. */
	static Sprite waitForCars(Scene scene, int count) {
		for (int frame = 0; cars(scene).size() < count; frame++) {
			// 1000 frames is 16 s, so a game that never spawns fails instead of hanging.
			assertTrue("no car spawned in time", frame < 1000);
			idle(16);
		}
		List<Sprite> cars = cars(scene);
		// The last car in child order is the newest, since children with the same z-index keep
		// their attach order.
		return cars.get(cars.size() - 1);
	}
}
