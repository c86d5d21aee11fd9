/*
 * Shows the splash layout while an interstitial loads. After ten seconds it shows the ad if it has
 * loaded; otherwise it opens HomeActivity and finishes. SplashAdListener receives this activity.
 */
package in.stranger.snake.ladder.ltd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Screen extends Activity
{
	InterstitialAd interstitialAd;
	boolean adReady = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) // Called when the app is first created.
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);

		// Fixed wait in milliseconds, 10000 being ten seconds, before choosing between the ad and
		// HomeActivity.
		final long splashTimeOut = 10000 ;
		
		interstitialAd = new InterstitialAd(Splash_Screen.this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		adReady = true;
		
		interstitialAd.setAdListener(new SplashAdListener(this));
		
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// This method will be executed once the timer is over
				// Start your app main activity
				if(isFinishing()) return;
				if(interstitialAd.isLoaded())
				{
					interstitialAd.show();				
				}
				else
				{	
					Intent i = new Intent(Splash_Screen.this, HomeActivity.class);
					startActivity(i);				
					finish();
				}
				}
		}, splashTimeOut);
	}
	
}
