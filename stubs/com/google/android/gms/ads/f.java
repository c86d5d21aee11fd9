// Stand-in for the ad service's interstitial ad. No ad loads here: d() answers false
// unless a test's own call to markLoaded() marks one loaded; f() shows nothing and
// tells the listener that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class f
{
	private AdListener listener;
	private boolean loaded;

	public f(Context context)
	{
	}

	// Sets the ad unit.
	public void a(String adUnitId)
	{
	}

	public void a(AdListener listener)
	{
		this.listener = listener;
	}

	// Loads an ad: no ad loads here.
	public void a(c request)
	{
	}

	// Whether an ad is loaded.
	public boolean d()
	{
		return loaded;
	}

	// Shows the loaded ad, which closes at once.
	public void f()
	{
		loaded = false;
		listener.onAdClosed();
	}

	public void markLoaded()
	{
		loaded = true;
	}
}
