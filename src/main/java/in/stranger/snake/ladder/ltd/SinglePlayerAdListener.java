/*
 * Subclasses override only intent(). This base opens the game with the single player key mapped to
 * the yes string, which starts a game against the computer. refreshAds is called before the next
 * screen starts.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

// When a home button's interstitial closes, reloads the ads and opens what the button opens;
// the other buttons' listeners change only what opens.
public class SinglePlayerAdListener extends AdListener
{
	protected final HomeActivity activity;

	public SinglePlayerAdListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdClosed()
	{
		activity.refreshAds();
		activity.startActivity(intent());
	}

	protected Intent intent()
	{
		return new Intent(activity, LaddersActivity.class)
				.putExtra(activity.getString(R.string.singlePlayerKey), activity.getString(R.string.yes));
	}
}
