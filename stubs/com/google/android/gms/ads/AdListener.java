// Stand-in for the ad service's listener type: told when an interstitial ad closes.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
