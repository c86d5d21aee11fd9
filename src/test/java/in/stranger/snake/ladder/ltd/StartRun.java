/*
 * Uses PromoTest's waitFor and names and GameTest's touch, so it pumps the main looper in the same
 * way as the tests. Each step's started intent builds the next activity. The game loop alternates
 * a touch with one second of looper time for the computer's delayed turn.
 */
package in.stranger.snake.ladder.ltd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

// The start, not a test: runs the app under Robolectric from its launcher as a user would, printing
// what the screens show, playing a single player game to its end and saving the board to target/board.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun
{
	@Test
	public void start() throws Exception
	{
		PromoServer.start();
		Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
		// Ten seconds is the splash's wait, as StartTest checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		PromoTest.waitFor(() -> home.findViewById(R.id.bottom_gridview) != null);
		System.out.println("Home screen after the splash; promoted apps: " + PromoTest.names(home.findViewById(R.id.bottom_gridview)));
		home.findViewById(R.id.singlePlayerButton).performClick();
		LaddersActivity game = Robolectric.buildActivity(LaddersActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		LaddersView view = game.findViewById(R.id.snakesLaddersCustomView);
		LaddersThread thread = view.getThread();
		while (!thread.won())
		{
			GameTest.touch(view);
			System.out.println("You roll " + thread.lastRoll + ": square " + thread.positions[0]);
			// A winning touch posts no computer turn, so the idling is skipped.
			if (!thread.won())
			{
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				System.out.println("The computer rolls " + thread.lastRoll + ": square " + thread.positions[1]);
			}
		}
		// Runs the pending win message so there is a toast to print.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(ShadowToast.getTextOfLatestToast());
		// doDraw reads the size set here; 480×720 gives a 72 px header and 48×64.8 cells.
		thread.setSurfaceSize(480, 720);
		Bitmap board = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888);
		thread.doDraw(new Canvas(board));
		// A relative path, so a target directory must exist in the working directory or the stream
		// cannot be opened.
		try (FileOutputStream out = new FileOutputStream("target/board.png"))
		{
			board.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
