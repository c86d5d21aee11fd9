// Stand-in for the ad service's interstitial ad. No ad loads here: isLoaded() answers false
// unless a test's own call to markLoaded() marks one loaded; show() shows nothing and
// tells the listener that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	// Loads an ad: no ad loads here.
	public void loadAd(AdRequest request)
	{
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	// Shows the loaded ad, which closes at once.
	public void show()
	{
		// Both steps run even when nothing is loaded; the real ad then shows nothing.
		loaded = false;
		listener.onAdClosed();
	}

	public void markLoaded()
	{
		loaded = true;
	}
}
