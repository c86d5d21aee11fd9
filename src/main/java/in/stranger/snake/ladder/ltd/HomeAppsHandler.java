/*
 * Bound to the main looper so background requests can hand over their results. FRONT_APPS fills
 * the bottom links. Any other what shows the top gifts, but only once two or more top apps exist,
 * because the gift listeners open entries 0 and 1.
 */
package in.stranger.snake.ladder.ltd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Shows the promoted apps on the home screen once a request has fetched them.
public class HomeAppsHandler extends Handler
{
	static final int TOP_APPS = 1;
	static final int FRONT_APPS = 2;

	private final HomeActivity activity;

	public HomeAppsHandler(HomeActivity activity)
	{
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == FRONT_APPS)
		{
			activity.showBottomLinks(activity.frontApps);
		}
		else if (activity.topApps.size() >= 2)
		{
			activity.showTopGifts(activity.topApps);
		}
	}
}
