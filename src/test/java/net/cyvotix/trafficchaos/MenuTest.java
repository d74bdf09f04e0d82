/*
 * Tests the path from splash to menu and each menu button. Each test taps scene coordinates on the
 * surface view of a freshly started BaseActivity. It then checks the current scene, the sounds
 * played, whether the how-to board is visible, the high score dialog, the browser intent, and how
 * back presses move between scenes or finish the activity.
 */
package net.cyvotix.trafficchaos;

import static net.cyvotix.trafficchaos.Player.HIGH_SCORE;
import static net.cyvotix.trafficchaos.Player.HOW_TO;
import static net.cyvotix.trafficchaos.Player.OPEN_GROUND;
import static net.cyvotix.trafficchaos.Player.PAGE;
import static net.cyvotix.trafficchaos.Player.PLAY;
import static net.cyvotix.trafficchaos.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * JUnit builds a new test object for each test, so each test gets its own freshly started
	 * 1280x800 activity.
	 */
	private final BaseActivity activity = Player.start();

	/**
	 * Leaves the splash with a tap on open ground and returns the menu now shown.
	 */
	private MenuScene menu() {
		tap(OPEN_GROUND);
		return (MenuScene) activity.mCurrentScene;
	}

	@Test
	public void liftingAFingerOnTheSplashShowsTheMenu() {
		assertTrue(activity.mCurrentScene instanceof SplashScene);
		tap(100, 100);
		assertTrue(activity.mCurrentScene instanceof MenuScene);
		// The activity's current scene and the engine's scene must be the same object.
		assertSame(activity.mCurrentScene, activity.getEngine().getScene());
	}

	@Test
	public void playClicksAndStartsTheGameWithItsEngineSound() {
		menu();
		tap(PLAY);
		// Play gives one click and one engine start sound.
		assertEquals(1, activity.clickSound.getTimesPlayed());
		assertTrue(activity.getEngine().getScene() instanceof GameScene);
		assertEquals(1, activity.carStartEngineSound.getTimesPlayed());
	}

	@Test
	public void howToPlayShowsTheBoardAndATapHidesIt() {
		MenuScene menu = menu();
		tap(HOW_TO);
		assertTrue(menu.howToBoardSprite.isVisible());
		// A tap at (640, 300), on the board, hides it.
		tap(640, 300);
		assertFalse(menu.howToBoardSprite.isVisible());
	}

	@Test
	public void theBoardBlocksPlayHowToAndHighScoreButNotThePageButton() {
		MenuScene menu = menu();
		tap(HOW_TO);
		// With the board up, Play, How to and High score do nothing: the scene stays the same, no
		// dialog appears and the board stays shown. Only the page button still opens a browser.
		tap(PLAY);
		tap(HOW_TO);
		tap(HIGH_SCORE);
		assertSame(menu, activity.mCurrentScene);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(menu.howToBoardSprite.isVisible());
		tap(PAGE);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void highScoreShowsTheStoredScoreWithACloseButton() {
		menu();
		tap(HIGH_SCORE);
		// The dialog reads 0 before any save, then the value just saved.
		assertHighScoreDialog("Current high score: 0");
		activity.saveHighScore(42);
		tap(HIGH_SCORE);
		assertHighScoreDialog("Current high score: 42");
	}

	private static void assertHighScoreDialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.dismiss();
	}

	@Test
	public void pageButtonOpensTheGamePageInABrowser() {
		menu();
		tap(PAGE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://social.example/gamepage", intent.getDataString());
	}

	@Test
	public void backFromTheSplashOrAGameShowsTheMenuWithAClick() {
		// Back on the splash shows the menu with click 1. Play makes click 2, back from the game
		// makes click 3, and back on the menu then finishes.
		activity.onBackPressed();
		assertTrue(activity.mCurrentScene instanceof MenuScene);
		assertEquals(1, activity.clickSound.getTimesPlayed());
		tap(PLAY);
		activity.onBackPressed();
		assertTrue(activity.mCurrentScene instanceof MenuScene);
		assertEquals(3, activity.clickSound.getTimesPlayed());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFromTheMenuFinishesHoweverTheMenuWasReached() {
		// Even when the menu came from a tap rather than from back, back on it keeps the scene and
		// finishes.
		Scene menu = menu();
		activity.onBackPressed();
		assertSame(menu, activity.mCurrentScene);
		assertTrue(activity.isFinishing());
	}
}
