/*
 * Runs the home activity's front apps request off the UI thread, then sends FRONT_APPS so the
 * handler shows the bottom links.
 */
package in.stranger.snake.ladder.ltd;

import android.os.AsyncTask;

public class RequestFrontAppsTask extends AsyncTask<Void, Void, Void>
{
	private final HomeActivity activity;

	public RequestFrontAppsTask(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		activity.requestFrontApps();
		activity.handler.sendEmptyMessage(HomeAppsHandler.FRONT_APPS);
		return null;
	}
}
