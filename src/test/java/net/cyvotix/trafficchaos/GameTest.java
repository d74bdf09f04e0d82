/*
 * Drives the game through Player as a person would. Each test starts BaseActivity under
 * Robolectric and goes from the splash through the menu into a GameScene. It then advances the
 * main Looper in 16 ms steps, so the engine runs one frame per step. The tests read the scene's
 * cars, which are its children with z-index 1, and move, rotate or tap them to force scoring,
 * speed-ups and crashes. They then check the score, the labels, sounds, music and the saved high
 * score. positions turns every car's place into text, so frozen and moving states can be compared
 * as strings.
 */
package net.cyvotix.trafficchaos;

import static net.cyvotix.trafficchaos.Player.HUD;
import static net.cyvotix.trafficchaos.Player.OPEN_GROUND;
import static net.cyvotix.trafficchaos.Player.cars;
import static net.cyvotix.trafficchaos.Player.idle;
import static net.cyvotix.trafficchaos.Player.play;
import static net.cyvotix.trafficchaos.Player.tap;
import static net.cyvotix.trafficchaos.Player.waitForCars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;


import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** The lane coordinate across a car's path, by its rotation / 90, as GameScene.addCarToScreen sets it. */
	private static final int[][] LANES_1280 = { { 390, 492 }, { 425, 522 }, { 198, 298 }, { 622, 722 } };
	/**
	 * The same table for the 1024x768 camera.
	 */
	private static final int[][] LANES_1024 = { { 392, 465 }, { 351, 423 }, { 246, 320 }, { 498, 573 } };

	@Test
	public void carsSpawnInTheirLanesMoveAndScoreWhenTheyLeave() {
		assertTraffic("w1280dp-h800dp-land", LANES_1280);
		assertTraffic("w1024dp-h768dp-land", LANES_1024);
	}

	/**
	 * Checks one display size: the first car appears after 2.5 s and sits on one of the two lanes
	 * for its heading. It advances by its tag each frame from just off screen, and it scores when
	 * it leaves.
	 */
	private static void assertTraffic(String qualifiers, int[][] lanes) {
		BaseActivity activity = Player.start(qualifiers).get();
		GameScene game = play(activity);
		long started = SystemClock.uptimeMillis();
		Sprite car = waitForCars(game, 1);
		// The first car comes 2.5 s after Play, within 20 ms, because time moves in 16 ms frames.
		assertEquals(2500, SystemClock.uptimeMillis() - started, 20);
		// After that one spawn the timer is already 0.03 s shorter than the 2.5 s the first car
		// took.
		assertEquals(2.47f, game.spriteTimerHandler.getTimerSeconds(), 1e-4f);

		// A rotation of 0, 90, 180 or 270 gives direction 0 to 3. Even directions drive along x,
		// so their lane is a y value; odd directions drive along y, so their lane is an x value.
		int direction = (int) car.getRotation() / 90;
		float across = direction % 2 == 0 ? car.getY() : car.getX();
		assertTrue(across + " is no lane", across == lanes[direction][0] || across == lanes[direction][1]);
		// Where each direction enters, one car length outside the edge it comes from, in the order
		// left, top, right, bottom, using mCar1's size.
		float[] start = { -activity.mCar1.getWidth(), -activity.mCar1.getHeight(),
				activity.CAMERA_WIDTH + activity.mCar1.getWidth(), activity.CAMERA_HEIGHT + activity.mCar1.getHeight() };
		// Directions 0 and 1 move toward larger coordinates, and 2 and 3 toward smaller ones.
		int sign = direction < 2 ? 1 : -1;
		// The tag is the car's step per frame. For direction 2 with tag t, the coordinate along
		// the path is CAMERA_WIDTH + width - t after the spawn frame and CAMERA_WIDTH + width - 2t
		// one frame later.
		for (int frame = 1; frame <= 2; frame++) {
			// the spawning frame already moves the car once
			assertEquals(start[direction] + sign * frame * car.getTag(), direction % 2 == 0 ? car.getX() : car.getY(), 0);
			idle(16);
		}

		// A car facing right one pixel before the right edge leaves on the next frame, which
		// removes it and adds one point.
		car.setRotation(0);
		car.setPosition(activity.CAMERA_WIDTH - 1, lanes[0][0]);
		idle(16);
		assertEquals(1, game.score);
		assertEquals("1", game.scoreLabel.getText().toString());
		assertTrue(cars(game).isEmpty());
		// About 3.5 s of play have now passed, and the time label shows 3.
		idle(1000);
		assertEquals("3", game.timeLabel.getText().toString());
	}

	@Test
	public void tappingACarRevsItSpeedsItUpAndSquashesIt() {
		BaseActivity activity = Player.start();
		GameScene game = play(activity);
		Sprite car = waitForCars(game, 1);
		idle(1000);
		Player.tapCar(car);
		assertEquals(1, activity.carRevSound.getTimesPlayed());
		assertEquals(game.defaultCarSpeed * game.carSpeedMultiplier, car.getTag());
		// The tap also starts a scale pulse: above 1.05 at 100 ms, below 0.95 at 200 ms, and back
		// to 1 by 400 ms.
		idle(100);
		assertTrue(car.getScaleX() > 1.05f && car.getScaleX() <= 1.1f);
		idle(100);
		assertTrue(car.getScaleX() < 0.95f);
		idle(200);
		assertEquals(1f, car.getScaleX(), 1e-4f);
	}

	@Test
	public void theHudPausesAndResumesTheGame() {
		BaseActivity activity = Player.start();
		GameScene game = play(activity);
		Sprite car = waitForCars(game, 1);
		// The HUD spot toggles pause. While paused, neither the cars nor the time label change
		// over 3 s.
		tap(HUD);
		assertTrue(game.gamePausedSprite.isVisible());
		assertFalse(activity.backgroundMusic.isPlaying());
		String positions = positions(game), time = game.timeLabel.getText().toString();
		idle(3000);
		assertEquals(positions, positions(game));
		assertEquals(time, game.timeLabel.getText().toString());

		// A second tap on the same spot resumes play, music included, and one second later both
		// cars and time have moved on.
		tap(HUD);
		assertFalse(game.gamePausedSprite.isVisible());
		assertTrue(activity.backgroundMusic.isPlaying());
		idle(1000);
		assertNotEquals(positions, positions(game));
		assertNotEquals(time, game.timeLabel.getText().toString());
	}

	@Test
	public void aCrashEndsTheGameSavesTheScoreAndATapGoesToTheMenu() {
		BaseActivity activity = Player.start();
		GameScene game = play(activity);
		Sprite first = waitForCars(game, 1);
		// Turning the first car rightward at the right edge makes it leave and score on the next
		// frame, so the high score saved at the crash is 1.
		first.setPosition(activity.CAMERA_WIDTH - 1, first.getY());
		first.setRotation(0);
		idle(16);
		assertEquals(1, game.score);

		Sprite[] crashed = crash(game);
		assertTrue(game.isDead);
		assertTrue(activity.carCrashSound.getTimesPlayed() > 0);
		assertTrue(game.gameGameOverSprite.isVisible());
		assertTrue(game.gameCrashSprite.isVisible());
		// The crash sprite lies within the box spanned by the two crashed cars.
		assertBetween(game.gameCrashSprite.getX(), crashed[0].getX(), crashed[1].getX());
		assertBetween(game.gameCrashSprite.getY(), crashed[0].getY(), crashed[1].getY());
		assertEquals(1, activity.getHighscore());
		// After game over the scene is frozen: positions and time stay the same for 3 s.
		String positions = positions(game), time = game.timeLabel.getText().toString();
		idle(3000);
		assertEquals(positions, positions(game));
		assertEquals(time, game.timeLabel.getText().toString());

		// A tap on open ground after game over returns to the menu with the music on, and back
		// from there finishes the activity.
		tap(OPEN_GROUND);
		assertTrue(activity.mCurrentScene instanceof MenuScene);
		assertTrue(activity.backgroundMusic.isPlaying());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pausingTheActivityPausesTheMusicAndTheCars() {
		ActivityController<BaseActivity> controller = Player.start("w1280dp-h800dp-land");
		GameScene game = play(controller.get());
		waitForCars(game, 1);
		// Pausing through the activity lifecycle rather than the HUD must stop the music and the
		// cars. After resume, a single 16 ms frame is enough to move them again.
		controller.pause();
		assertFalse(controller.get().backgroundMusic.isPlaying());
		String positions = positions(game);
		idle(1000);
		assertEquals(positions, positions(game));
		controller.resume();
		assertTrue(controller.get().backgroundMusic.isPlaying());
		idle(16);
		assertNotEquals(positions, positions(game));
	}

	@Test
	public void spawnsNeverComeFasterThanEvery0point6Seconds() {
		BaseActivity activity = Player.start();
		GameScene game = play(activity);
		// lastSpawn and interval track the time between consecutive cars. The first interval is
		// measured from zero and means nothing, so only the last one is checked.
		long lastSpawn = 0, interval = 0;
		// By 140 s of play the spawn timer is expected at its floor of 0.6 s, so the last gap
		// between two cars must be 600 ms, give or take about one frame.
		while (game.timePlayed < 140) {
			// each car is sent off the screen as it spawns, so the game runs on without a crash
			for (Sprite car : cars(game)) {
				interval = SystemClock.uptimeMillis() - lastSpawn;
				lastSpawn += interval;
				car.setRotation(0);
				car.setPosition(activity.CAMERA_WIDTH - 1, LANES_1280[0][0]);
			}
			idle(16);
		}
		assertFalse(game.isDead);
		assertEquals(0.6f, game.spriteTimerHandler.getTimerSeconds(), 1e-6f);
		assertEquals(600, interval, 20);
	}

	@Test
	public void onlyAStrictlyHigherScoreIsKept() {
		BaseActivity activity = Player.start();
		// A fresh activity reads 0. A lower score saved after a higher one leaves the higher one
		// in place.
		assertEquals(0, activity.getHighscore());
		activity.saveHighScore(5);
		activity.saveHighScore(3);
		assertEquals(5, activity.getHighscore());
	}

	@Test
	public void aCarCatchingUpWithAnotherInItsLaneCrashes() {
		GameScene game = play(Player.start());
		waitForCars(game, 2);
		Sprite ahead = cars(game).get(0), behind = cars(game).get(1);
		// The trailing car is put 200 px behind the car ahead, along its heading. For right angles
		// cos and sin round to -1, 0 or 1, so at rotation 90 it goes to (x, y - 200).
		double radians = Math.toRadians(ahead.getRotation());
		behind.setRotation(ahead.getRotation());
		behind.setPosition(ahead.getX() - 200 * Math.round(Math.cos(radians)), ahead.getY() - 200 * Math.round(Math.sin(radians)));
		// Tapping the trailing car speeds it up, so within half a second it runs into the car
		// ahead.
		Player.tapCar(behind);
		idle(500);
		assertTrue(game.isDead);
	}

	@Test
	public void theHudAfterAGameOverGoesToTheMenuAndKeepsTheMusic() {
		BaseActivity activity = Player.start();
		GameScene game = play(activity);
		crash(game);
		// After a crash the HUD spot no longer pauses; it leads to the menu.
		tap(HUD);
		assertTrue(activity.mCurrentScene instanceof MenuScene);
		assertTrue(activity.backgroundMusic.isPlaying());
	}

	/** Puts the next car to spawn half over the oldest one on the scene, and lets one frame pass. */
	private static Sprite[] crash(GameScene game) {
		waitForCars(game, 1);
		// other is the oldest car on the scene, and newest is the one that brought the count to
		// two.
		Sprite newest = waitForCars(game, 2), other = cars(game).get(0);
		newest.setRotation(other.getRotation());
		// Same heading and only 20 px apart along x, so the two overlap and the next frame detects
		// the crash.
		newest.setPosition(other.getX() + 20, other.getY());
		idle(16);
		return new Sprite[] { other, newest };
	}

	/**
	 * Gives every car's x,y in scene order; equal strings mean no car moved, appeared or left.
	 */
	private static String positions(GameScene game) {
		StringBuilder positions = new StringBuilder();
		for (Sprite car : cars(game)) {
			positions.append(car.getX()).append(',').append(car.getY()).append(' ');
		}
		return positions.toString();
	}

	/**
	 * Works whichever of the two bounds is larger.
	 */
	private static void assertBetween(float value, float one, float other) {
		assertTrue(value + " is not between " + one + " and " + other, Math.min(one, other) <= value && value <= Math.max(one, other));
	}
}
