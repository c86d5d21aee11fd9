// The builder of the image loader's display options under the name the code calls, handing on to Universal Image Loader.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2
{
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public f_2 b(int loadingImage)
	{
		builder.showImageOnLoading(loadingImage);
		return this;
	}

	public f_2 c(int emptyUriImage)
	{
		builder.showImageForEmptyUri(emptyUriImage);
		return this;
	}

	public f_2 d(int failImage)
	{
		builder.showImageOnFail(failImage);
		return this;
	}

	public f_2 b(boolean cacheInMemory)
	{
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 c(boolean cacheOnDisk)
	{
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 d(boolean considerExif)
	{
		builder.considerExifParams(considerExif);
		return this;
	}

	public f_2 a(Bitmap.Config config)
	{
		builder.bitmapConfig(config);
		return this;
	}

	public d_2 d()
	{
		return new d_2(builder.build());
	}
}
