/*
 * Opens the game with the resume flag set to true, so the game continues from its saved state
 * instead of starting fresh.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Intent;

public class ResumeAdListener extends SinglePlayerAdListener
{
	public ResumeAdListener(HomeActivity activity)
	{
		super(activity);
	}

	@Override
	protected Intent intent()
	{
		return new Intent(activity, LaddersActivity.class).putExtra(activity.getString(R.string.isResumeKey), true);
	}
}
