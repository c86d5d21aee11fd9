// The image loader under the name the code calls, handing on to Universal Image Loader.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g extends ImageLoader
{
	private static final g instance = new g();

	// The shared loader.
	public static g a()
	{
		return instance;
	}

	public void a(h configuration)
	{
		init(configuration.configuration);
	}

	public void a(String url, ImageView view)
	{
		displayImage(url, view);
	}

	public void a(String url, ImageView view, d_2 options)
	{
		displayImage(url, view, options.options);
	}
}
