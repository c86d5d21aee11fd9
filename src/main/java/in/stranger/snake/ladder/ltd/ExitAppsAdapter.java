/*
 * Reuses the home grid's cell adapter, with the image loader and display options taken from the
 * exit activity.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Context;

import java.util.ArrayList;

public class ExitAppsAdapter extends FrontAppsAdapter
{
	public ExitAppsAdapter(ExitActivity activity, Context context, int layout, ArrayList apps)
	{
		super(activity.imageLoader, activity.displayOptions, context, layout, apps);
	}
}
