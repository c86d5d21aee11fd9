/*
 * Plays the game under Robolectric. Each test presses a home button, builds LaddersActivity from
 * the intent that the press started, and drives the LaddersThread through the view's touch and
 * sensor callbacks or through move. Computer turns and win toasts are posted to the main looper,
 * so the tests advance its clock before checking them. The draw test renders into a bitmap and
 * checks single pixels.
 */
package in.stranger.snake.ladder.ltd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own home activity.
	 */
	private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

	// Presses a home button and opens the game it starts.
	private ActivityController<LaddersActivity> game(int button)
	{
		home.findViewById(button).performClick();
		return Robolectric.buildActivity(LaddersActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private static LaddersView view(ActivityController<LaddersActivity> game)
	{
		return game.get().findViewById(R.id.snakesLaddersCustomView);
	}

	static void touch(LaddersView view)
	{
		// A press at (10, 10); only ACTION_DOWN rolls, so no release is sent.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	private static void idle(int seconds)
	{
		// Advances the main looper's clock and runs the tasks that fall due, such as a computer
		// turn after 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void singlePlayerTouchRollsAndTheComputerTakesItsTurn()
	{
		LaddersView view = view(game(R.id.singlePlayerButton));
		LaddersThread thread = view.getThread();
		touch(view);
		// From 0, the token lands on jump(roll), e.g. a 4 ends on 14.
		assertEquals(LaddersThread.jump(thread.lastRoll), thread.positions[0]);
		assertEquals(1, thread.turn);
		touch(view);
		// A touch on the computer's turn is ignored.
		assertEquals(0, thread.positions[1]);
		// One second covers COMPUTER_DELAY, so the computer moves and the turn returns to player
		// 0.
		idle(1);
		assertEquals(LaddersThread.jump(thread.lastRoll), thread.positions[1]);
		assertEquals(0, thread.turn);
		for (int surface = 0; surface < 2; surface++)
		{
			view.surfaceCreated(view.getHolder());
			view.surfaceDestroyed(view.getHolder());
		}
	}

	@Test
	public void twoPlayersAlternateByTouchAndShake()
	{
		LaddersView view = view(game(R.id.multiPlayersButton));
		LaddersThread thread = view.getThread();
		touch(view);
		// With two players nothing is posted, so idling moves nobody.
		idle(2);
		assertEquals(1, thread.turn);
		assertEquals(0, thread.positions[1]);
		// A magnitude of 9.8 is below SHAKE (about 24.5), so there is no roll.
		view.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {0, 0, 9.8f});
		assertEquals(1, thread.turn);
		// About 31.95 exceeds SHAKE, and the first shake passes the gap check.
		view.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {30, 5, 9.8f});
		assertEquals(LaddersThread.jump(thread.lastRoll), thread.positions[1]);
		// A repeat with no clock advance falls inside SHAKE_PAUSE; a roll would have set turn back
		// to 1.
		view.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {30, 5, 9.8f});
		assertEquals(0, thread.turn);
	}

	@Test
	public void laddersSnakesExactHundredAndWin()
	{
		LaddersThread thread = view(game(R.id.multiPlayersButton)).getThread();
		// 0 + 4 lands on a ladder foot and climbs to 14.
		thread.move(4);
		assertEquals(14, thread.positions[0]);
		thread.positions[1] = 13;
		// 13 + 3 = 16, a snake's head, slides down to 6.
		thread.move(3);
		assertEquals(6, thread.positions[1]);
		thread.positions[0] = 97;
		// 97 + 5 = 102 overshoots, so player 0 stays put.
		thread.move(5);
		assertEquals(97, thread.positions[0]);
		thread.positions[1] = 97;
		// Exactly 100 wins; turn stays 1, so the message names player 2.
		thread.move(3);
		assertEquals(100, thread.positions[1]);
		idle(0);
		assertEquals("Player 2 wins", ShadowToast.getTextOfLatestToast());
		// After a win, any roll resets the game.
		thread.move(2);
		assertArrayEquals(new int[2], thread.positions);
		assertEquals(0, thread.turn);
	}

	@Test
	public void resumeContinuesTheSavedGame()
	{
		ActivityController<LaddersActivity> first = game(R.id.singlePlayerButton);
		touch(view(first));
		int[] saved = view(first).getThread().positions.clone();
		first.pause();
		LaddersThread thread = view(game(R.id.resumeButton)).getThread();
		assertArrayEquals(saved, thread.positions);
		idle(1);
		assertEquals(0, thread.turn);
		assertEquals(LaddersThread.jump(thread.lastRoll), thread.positions[1]);
	}

	@Test
	public void drawsTheBoardTheJumpsAndTheTokens()
	{
		LaddersThread thread = view(game(R.id.multiPlayersButton)).getThread();
		// Gives a 44 px header and 40×39.6 cells.
		thread.setSurfaceSize(400, 440);
		thread.positions[0] = 23;
		Bitmap board = Bitmap.createBitmap(400, 440, Bitmap.Config.ARGB_8888);
		thread.doDraw(new Canvas(board));
		// Square 23's centre is (100, 341), and player 0 sits 8 px left of it.
		assertEquals(LaddersThread.PLAYER_COLOURS[0], board.getPixel(92, 341));
		// Player 1 is still at 0, so it is drawn 8 px right of square 1's centre (20, 420.2).
		assertEquals(LaddersThread.PLAYER_COLOURS[1], board.getPixel(28, 420));
		// On the ladder from (140, 420.2) to (260, 380.6); at x = 170 the line is at y ≈ 410.3.
		assertEquals(0xFF2E7D32, board.getPixel(170, 410));
		// On the snake from 62 to 19, a vertical line at x = 60 running from y 182.6 to 380.6.
		assertEquals(0xFFC62828, board.getPixel(60, 282));
	}
}
