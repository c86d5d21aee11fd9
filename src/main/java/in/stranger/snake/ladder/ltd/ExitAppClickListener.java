/*
 * Reuses the home grid's store-opening listener unchanged for the exit screen's grid.
 */
package in.stranger.snake.ladder.ltd;

import java.util.ArrayList;

public class ExitAppClickListener extends FrontAppClickListener
{
	public ExitAppClickListener(ExitActivity activity, ArrayList apps)
	{
		super(activity, apps);
	}
}
