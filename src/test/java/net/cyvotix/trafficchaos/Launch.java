package net.cyvotix.trafficchaos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game as Android starts it, on a landscape display, lets a few seconds pass and prints what shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class Launch {

	/**
	 * Asserts nothing. It prints what shows after start-up, for a person to read.
	 */
	@Test
	public void start() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Three seconds of engine frames run on the main Looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Traffic Chaos started: camera " + activity.CAMERA_WIDTH + "x" + activity.CAMERA_HEIGHT
				+ ", assets " + activity.fileFolderForRatio + ", scene on screen "
				+ activity.getEngine().getScene().getClass().getSimpleName() + ", music playing "
				+ activity.backgroundMusic.isPlaying());
	}
}
