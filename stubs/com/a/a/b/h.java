// The image loader's configuration under the name the code calls, handing on to Universal Image Loader.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class h
{
	final ImageLoaderConfiguration configuration;

	private h(ImageLoaderConfiguration configuration)
	{
		this.configuration = configuration;
	}

	// The default configuration.
	public static h a(Context context)
	{
		return new h(ImageLoaderConfiguration.createDefault(context));
	}
}
