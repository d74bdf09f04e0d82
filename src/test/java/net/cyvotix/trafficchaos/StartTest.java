/*
 * Checks start-up. From the display's ratio the activity picks a camera size and a matching asset
 * folder, loads textures, font, sounds and looping music, and shows the splash. It puts the
 * surface view and an ad view in a FrameLayout. With a shadowed ad library whose loadAd throws,
 * the render view must still show on its own, and distance is checked on a 3-4-5 triangle.
 */
package net.cyvotix.trafficchaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void displayRatioPicksCameraAndAssetsAndTheGameLoads() {
		// 4:3 gives 1024x768 with 120 px cars, 16:9 gives 800x480 with 94 px cars, and 16:10 gives
		// 1280x768 with 150 px cars. Each set of assets comes from the folder named after the
		// camera size.
		assertStarted("w1024dp-h768dp-land", 1024, 768, 120);
		assertStarted("w960dp-h540dp-land", 800, 480, 94);
		assertStarted("w1280dp-h800dp-land", 1280, 768, 150);
	}

	private static void assertStarted(String qualifiers, int width, int height, int carWidth) {
		BaseActivity activity = Player.start(qualifiers).get();
		assertEquals(width, activity.CAMERA_WIDTH);
		assertEquals(height, activity.CAMERA_HEIGHT);
		assertEquals(width + "x" + height, activity.fileFolderForRatio);
		assertEquals(width, activity.mCamera.getWidth(), 0);
		// the regions take the sizes of that folder's images, down to the last one loaded
		assertEquals(width, activity.mGameBackgroundTextureRegion.getWidth(), 0);
		assertEquals(height, activity.mMenuHowToBoardTextureRegion.getHeight(), 0);
		assertEquals(carWidth, activity.mCar4.getWidth(), 0);
		assertNotNull(activity.mFont);
		assertNotNull(activity.carStartEngineSound);
		assertTrue(activity.backgroundMusic.isLooping());
		assertTrue(activity.backgroundMusic.isPlaying());
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);
		ViewGroup content = activity.findViewById(android.R.id.content);
		FrameLayout layout = (FrameLayout) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof RenderSurfaceView);
		// The surface view comes first and the ad view second, so FrameLayout draws the ad over
		// the game.
		assertTrue(layout.getChildAt(1) instanceof AdView);
	}

	/**
	 * Robolectric applies shadows only to instrumented classes, so the ad package is listed for
	 * this shadow to replace loadAd.
	 */
	@Test
	@Config(shadows = StartTest.AdLibraryLackingLoadAd.class, instrumentedPackages = "com.google.ads")
	public void anAdLibraryLackingAMethodStillLeavesTheGameOnScreen() {
		BaseActivity activity = Player.start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// With loadAd failing, the render view sits directly in the content view, with no
		// FrameLayout around it.
		assertTrue(content.getChildAt(0) instanceof RenderSurfaceView);
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);
	}

	/** An ad library on the device that has no loadAd. */
	@Implements(AdView.class)
	public static class AdLibraryLackingLoadAd extends ShadowView {
		@Implementation
		protected void loadAd(AdRequest request) {
			// The error the VM raises when a linked class lacks a method, so this imitates a
			// library without loadAd.
			throw new NoSuchMethodError("loadAd");
		}
	}

	@Test
	public void distanceIsTheStraightLineBetweenTwoPoints() {
		// Points (1, 2) and (4, 6) differ by 3 and 4, so the distance is 5.
		assertEquals(5f, GameScene.distance(1, 2, 4, 6), 1e-6f);
	}
}
