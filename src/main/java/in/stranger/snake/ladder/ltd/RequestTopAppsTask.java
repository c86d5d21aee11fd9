/*
 * Runs the top apps request off the UI thread, then sends TOP_APPS; the handler shows the gifts
 * only when at least two apps arrived.
 */
package in.stranger.snake.ladder.ltd;

import android.os.AsyncTask;

public class RequestTopAppsTask extends AsyncTask<Void, Void, Void>
{
	private final HomeActivity activity;

	public RequestTopAppsTask(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		activity.requestTopApps();
		activity.handler.sendEmptyMessage(HomeAppsHandler.TOP_APPS);
		return null;
	}
}
