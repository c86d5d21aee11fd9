/*
 * Uses index 0, which onClick opens; a grid click would use its position instead.
 */
package in.stranger.snake.ladder.ltd;

import java.util.ArrayList;

// Opens the store page of the first top app.
public class TopGiftClickListener extends FrontAppClickListener
{
	public TopGiftClickListener(HomeActivity activity, ArrayList apps)
	{
		super(activity, apps, 0);
	}
}
