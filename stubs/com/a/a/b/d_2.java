// The image loader's display options under the name the code calls, handing on to Universal Image Loader.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2
{
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options)
	{
		this.options = options;
	}
}
