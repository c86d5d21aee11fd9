// Stand-in for the StartApp ad service's ad: shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public void onBackPressed()
	{
	}
}
