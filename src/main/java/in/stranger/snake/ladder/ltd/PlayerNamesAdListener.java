/*
 * After its interstitial closes, reloads the ads and opens the player names screen instead of a
 * game.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Intent;

public class PlayerNamesAdListener extends SinglePlayerAdListener
{
	public PlayerNamesAdListener(HomeActivity activity)
	{
		super(activity);
	}

	@Override
	protected Intent intent()
	{
		return new Intent(activity, PlayerNamesActivity.class);
	}
}
