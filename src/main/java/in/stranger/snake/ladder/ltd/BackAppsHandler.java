/*
 * Bound to the main looper, so any message from a background fetch, whatever its what, becomes a
 * showApps call with the exit activity's apps on the UI thread.
 */
package in.stranger.snake.ladder.ltd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Shows the promoted apps on the exit screen once they are fetched.
public class BackAppsHandler extends Handler
{
	private final ExitActivity activity;

	public BackAppsHandler(ExitActivity activity)
	{
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		activity.showApps(activity.apps);
	}
}
