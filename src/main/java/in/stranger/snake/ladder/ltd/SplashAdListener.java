/*
 * When the splash interstitial closes, opens the home screen and finishes the splash, so back does
 * not return to it.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener
{
	private final Splash_Screen splash;

	public SplashAdListener(Splash_Screen splash)
	{
		this.splash = splash;
	}

	@Override
	public void onAdClosed()
	{
		splash.startActivity(new Intent(splash, HomeActivity.class));
		splash.finish();
	}
}
