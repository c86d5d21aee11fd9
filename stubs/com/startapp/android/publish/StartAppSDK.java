// Stand-in for the StartApp ad service's setup: shows no ad.
package com.startapp.android.publish;

import android.app.Activity;

public final class StartAppSDK
{
	/**
	 * Does nothing, whereas the real call starts the service for the app.
	 */
	public static void init(Activity activity, String applicationId, boolean returnAds)
	{
	}
}
