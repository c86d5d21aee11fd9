/*
 * Only onClick uses the fixed index, so the list must hold two or more entries.
 */
package in.stranger.snake.ladder.ltd;

import java.util.ArrayList;

// Opens the store page of the second top app.
public class LeftGiftClickListener extends FrontAppClickListener
{
	public LeftGiftClickListener(HomeActivity activity, ArrayList apps)
	{
		super(activity, apps, 1);
	}
}
