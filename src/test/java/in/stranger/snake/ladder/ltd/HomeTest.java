/*
 * Checks the home screen's wiring under Robolectric: the activity and extras each button starts,
 * that a loaded interstitial is shown before the same screen opens, and that names entered on the
 * names screen are kept and reach the game. Started intents are read from the shadow's record
 * rather than really launched.
 */
package in.stranger.snake.ladder.ltd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
	private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

	private Intent click(int button)
	{
		home.findViewById(button).performClick();
		// Takes the started intent from the shadow's record, so each click is checked against its
		// own intent.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirScreens()
	{
		Intent single = click(R.id.singlePlayerButton);
		assertEquals(LaddersActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("yes", single.getStringExtra(home.getString(R.string.singlePlayerKey)));
		Intent multi = click(R.id.multiPlayersButton);
		assertEquals(LaddersActivity.class.getName(), multi.getComponent().getClassName());
		assertEquals("no", multi.getStringExtra(home.getString(R.string.singlePlayerKey)));
		Intent resume = click(R.id.resumeButton);
		assertEquals(LaddersActivity.class.getName(), resume.getComponent().getClassName());
		assertTrue(resume.getBooleanExtra(home.getString(R.string.isResumeKey), false));
		assertEquals(PlayerNamesActivity.class.getName(), click(R.id.playerNamesButton).getComponent().getClassName());
		// The rate button links to this app's own package over the market scheme.
		assertEquals("market://details?id=in.stranger.snake.ladder.ltd", click(R.id.rateAppButton).getDataString());
		// Back on the home screen starts the exit screen, and its No button leads home again.
		home.onBackPressed();
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		exit.findViewById(R.id.btnNo).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aLoadedAdIsShownFirstAndItsCloseOpensTheScreen()
	{
		int[] buttons = {R.id.singlePlayerButton, R.id.multiPlayersButton, R.id.resumeButton, R.id.playerNamesButton};
		InterstitialAd[] ads = {home.singlePlayerAd, home.multiPlayerAd, home.resumeAd, home.playerNamesAd};
		for (int i = 0; i < buttons.length; i++)
		{
			// toUri(0) flattens the component and the extras, so equal strings show that the ad
			// path opens exactly what the direct path did.
			String withoutAd = click(buttons[i]).toUri(0);
			ads[i].markLoaded();
			assertEquals(withoutAd, click(buttons[i]).toUri(0));
			// Showing the ad leaves it no longer loaded.
			assertFalse(ads[i].isLoaded());
		}
	}

	@Test
	public void playerNamesAreSavedAndShownInTheGame()
	{
		// Each call returns the names shown before typing: first the defaults, then the saved Asha
		// and Ben.
		assertEquals(Arrays.asList("Player 1", "Player 2"), names("Asha", "Ben", R.id.okButton));
		// Cancel saves nothing, so the next visit still shows Asha and Ben.
		assertEquals(Arrays.asList("Asha", "Ben"), names(" ", "Cy", R.id.cancelButton));
		assertEquals(Arrays.asList("Asha", "Ben"), names(" ", "Cy", R.id.okButton));
		LaddersView view = Robolectric.setupActivity(LaddersActivity.class).findViewById(R.id.snakesLaddersCustomView);
		// The blank first name was not saved, so Asha stays while Cy replaces Ben.
		assertEquals(Arrays.asList("Asha", "Cy"), Arrays.asList(view.getThread().names));
	}

	// Opens the names screen, types the names and presses the button; returns the names it showed.
	private static List<String> names(String player1, String player2, int button)
	{
		PlayerNamesActivity screen = Robolectric.setupActivity(PlayerNamesActivity.class);
		EditText edit1 = screen.findViewById(R.id.player1_edit), edit2 = screen.findViewById(R.id.player2_edit);
		List<String> shown = Arrays.asList(edit1.getText().toString(), edit2.getText().toString());
		edit1.setText(player1);
		edit2.setText(player2);
		screen.findViewById(button).performClick();
		// Both buttons close the screen.
		assertTrue(screen.isFinishing());
		return shown;
	}
}
