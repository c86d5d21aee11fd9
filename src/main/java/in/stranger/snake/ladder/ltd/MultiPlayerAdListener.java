/*
 * Changes only what opens after the ad closes: the game, with the single player extra set to the
 * no string.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Intent;

public class MultiPlayerAdListener extends SinglePlayerAdListener
{
	public MultiPlayerAdListener(HomeActivity activity)
	{
		super(activity);
	}

	@Override
	protected Intent intent()
	{
		return new Intent(activity, LaddersActivity.class)
				.putExtra(activity.getString(R.string.singlePlayerKey), activity.getString(R.string.no));
	}
}
