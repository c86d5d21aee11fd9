/*
 * Turns a list index into an AppItem's package name and asks the activity to view its store page.
 * It tries the market: scheme first and falls back to the web address when nothing handles that
 * scheme. A grid passes the clicked position, while a single view uses the index fixed at
 * construction, so each subclass picks which entry it opens.
 */
package in.stranger.snake.ladder.ltd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

// Opens a promoted app's store page: the clicked grid item's, or a given item's for a single view.
public class FrontAppClickListener implements AdapterView.OnItemClickListener, View.OnClickListener
{
	private final Activity activity;
	private final ArrayList apps;
	/**
	 * Read only by onClick; the public constructor sets 0.
	 */
	private final int item;

	public FrontAppClickListener(Activity activity, ArrayList apps)
	{
		this(activity, apps, 0);
	}

	FrontAppClickListener(Activity activity, ArrayList apps, int item)
	{
		this.activity = activity;
		this.apps = apps;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		openStore(position);
	}

	@Override
	public void onClick(View view)
	{
		openStore(item);
	}

	private void openStore(int position)
	{
		// ArrayList.get throws IndexOutOfBoundsException when position is past the end, so a fixed
		// item of 1 needs at least two entries in the list.
		String id = ((AppItem) apps.get(position)).getPackageName();
		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		}
		catch (ActivityNotFoundException e)
		{
			// Reached when no activity handles market:, for example on a device without a store
			// app; the same package id then goes into the web link.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
