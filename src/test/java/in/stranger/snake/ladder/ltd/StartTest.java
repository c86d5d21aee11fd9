/*
 * Checks the splash's timing on the main looper's clock: nothing starts after 9 seconds, and after
 * 10 seconds home starts and the splash finishes. Back cancels the start. When an ad is loaded,
 * the ad is shown at 10 seconds and home still opens.
 */
package in.stranger.snake.ladder.ltd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void splashOpensHomeAfterTenSeconds()
	{
		Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Splash_Screen left = Robolectric.setupActivity(Splash_Screen.class);
		// After back, even 10 more seconds start nothing.
		left.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void loadedAdIsShownAndItsCloseOpensHome()
	{
		Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
		splash.interstitialAd.markLoaded();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// The ad was shown, which clears its loaded state, and home still opens.
		assertFalse(splash.interstitialAd.isLoaded());
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
