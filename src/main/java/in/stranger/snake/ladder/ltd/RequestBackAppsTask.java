/*
 * Runs the exit activity's request on a background thread, then signals the handler, which shows
 * the fetched apps on the UI thread.
 */
package in.stranger.snake.ladder.ltd;

import android.os.AsyncTask;

public class RequestBackAppsTask extends AsyncTask<Void, Void, Void>
{
	private final ExitActivity activity;

	public RequestBackAppsTask(ExitActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		activity.requestBackApps();
		activity.handler.sendEmptyMessage(0);
		return null;
	}
}
