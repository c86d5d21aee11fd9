/*
 * Keeps the whole game state for two tokens. Moves come from touches, shakes and the handler's
 * delayed computer turns, while run redraws the surface about every 40 ms until setRunning(false).
 * Moves, draws and state saving all lock on the SurfaceHolder, so a move never interleaves with a
 * frame. restoreState acts only if setResume(true) came first.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

// Plays the game: the rules on the UI thread, the drawing in its run loop.
public class LaddersThread implements Runnable
{
	// Ladders lead up from foot to top, snakes down from head to tail.
	static final int[][] JUMPS = {{4, 14}, {9, 31}, {21, 42}, {28, 84}, {36, 44}, {51, 67}, {71, 91}, {80, 100},
			{16, 6}, {47, 26}, {49, 11}, {56, 53}, {62, 19}, {64, 60}, {87, 24}, {93, 73}, {95, 75}, {98, 78}};
	/**
	 * A token must land here exactly to win; a roll that would pass it leaves the token where it
	 * is.
	 */
	static final int LAST_SQUARE = 100;
	/**
	 * A threshold on the acceleration magnitude in m/s²: 2.5 × 9.80665 ≈ 24.5, so a phone at rest
	 * (about 9.8) never counts as a shake.
	 */
	static final float SHAKE = 2.5f * SensorManager.GRAVITY_EARTH;
	static final long SHAKE_PAUSE = 1000;
	static final long COMPUTER_DELAY = 1000;
	static final int[] PLAYER_COLOURS = {0xFF1565C0, 0xFFFF8F00};

	private final SurfaceHolder holder;
	private final Handler handler;
	private final Random random = new Random();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Posted by computerNext; it calls roll directly, skipping playerRoll's turn check, so it can
	 * move player 1.
	 */
	private final Runnable computerTurn = this::roll;
	/**
	 * Written from another thread and read by the run loop; volatile makes a false value end the
	 * loop after the frame in progress.
	 */
	private volatile boolean running;
	private int width, height, bottom, right;
	/**
	 * Starts at -SHAKE_PAUSE so the first shake passes the gap check even near boot, e.g. now 500
	 * gives 500 + 1000 = 1500 > 1000.
	 */
	private long lastShake = -SHAKE_PAUSE;
	final String[] names = new String[2];
	// Squares of the two tokens, 0 before the board's first square.
	final int[] positions = new int[2];
	/**
	 * turn is the index (0 or 1) of the player to move; lastRoll is the last die value, 0 after a
	 * reset.
	 */
	int turn, lastRoll;
	boolean singlePlayer, resume;

	public LaddersThread(LaddersView view, SurfaceHolder holder, Context context, Handler handler)
	{
		this.holder = holder;
		this.handler = handler;
	}

	public void setPlayerNames(String player1, String player2)
	{
		names[0] = player1;
		names[1] = player2;
	}

	public void setSinglePlayer(boolean singlePlayer)
	{
		this.singlePlayer = singlePlayer;
	}

	public void setResume(boolean resume)
	{
		this.resume = resume;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	public void setSurfaceSize(int width, int height)
	{
		synchronized (holder)
		{
			this.width = width;
			this.height = height;
		}
	}

	public void setBottom(int bottom)
	{
		this.bottom = bottom;
	}

	public void setRight(int right)
	{
		this.right = right;
	}

	public boolean handleTouchEvent(MotionEvent event)
	{
		// Only the press rolls, but returning true for every action claims the whole gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			playerRoll();
		}
		return true;
	}

	// A shake rolls once; the many readings of one shake within SHAKE_PAUSE roll no more.
	public void handleSensorChanged(int sensor, float[] values)
	{
		long now = SystemClock.uptimeMillis();
		// Example: (30, 5, 9.8) gives √1021.04 ≈ 31.95 > 24.5, a shake; (0, 0, 9.8) gives 9.8,
		// which is not.
		if (sensor == SensorManager.SENSOR_ACCELEROMETER && now - lastShake > SHAKE_PAUSE
				&& Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]) > SHAKE)
		{
			lastShake = now;
			playerRoll();
		}
	}

	// On the computer's turn a player's roll does nothing, unless it starts a new game.
	private void playerRoll()
	{
		if (!singlePlayer || turn == 0 || won())
		{
			roll();
		}
	}

	void roll()
	{
		// nextInt(6) yields 0 to 5, so the die reads 1 to 6.
		move(random.nextInt(6) + 1);
	}

	// Moves the token whose turn it is; after a win, starts a new game instead.
	void move(int roll)
	{
		synchronized (holder)
		{
			if (won())
			{
				// The roll is discarded: both tokens go back off the board, player 0 moves next
				// and the status line drops its roll.
				positions[0] = positions[1] = turn = lastRoll = 0;
				return;
			}
			lastRoll = roll;
			// From 97 a 5 would reach 102, so the token stays on 97, yet the turn still passes.
			if (positions[turn] + roll <= LAST_SQUARE)
			{
				// Only one jump applies: 4 climbs to 14, and the jump's end square is not checked
				// again.
				positions[turn] = jump(positions[turn] + roll);
			}
			if (won())
			{
				// The text travels as obj and the view's handler shows it as a toast; turn stays
				// on the winner, so the status line names them.
				handler.obtainMessage(0, names[turn] + " wins").sendToTarget();
				return;
			}
			turn = 1 - turn;
			computerNext();
		}
	}

	/**
	 * A linear scan of JUMPS; a square that starts no jump comes back unchanged, e.g. 5 gives 5
	 * and 16 gives 6.
	 */
	static int jump(int square)
	{
		for (int[] jump : JUMPS)
		{
			if (jump[0] == square)
			{
				return jump[1];
			}
		}
		return square;
	}

	boolean won()
	{
		return positions[0] == LAST_SQUARE || positions[1] == LAST_SQUARE;
	}

	private void computerNext()
	{
		// The won() check matters after restoreState: a saved finished game would otherwise get a
		// computer roll, and that roll would reset the game.
		if (singlePlayer && turn == 1 && !won())
		{
			// Runs on the handler's looper COMPUTER_DELAY ms later.
			handler.postDelayed(computerTurn, COMPUTER_DELAY);
		}
	}

	public void saveState(SharedPreferences.Editor editor)
	{
		synchronized (holder)
		{
			// Only fills the editor; the caller must commit or apply it. These keys must match the
			// ones restoreState reads, and lastRoll and the names are not stored.
			editor.putInt("position1", positions[0]).putInt("position2", positions[1])
					.putInt("turn", turn).putBoolean("singlePlayer", singlePlayer);
		}
	}

	public void restoreState(SharedPreferences prefs)
	{
		if (!resume)
		{
			return;
		}
		synchronized (holder)
		{
			// Missing keys give a fresh game: both tokens at 0, player 0 to move, two players.
			positions[0] = prefs.getInt("position1", 0);
			positions[1] = prefs.getInt("position2", 0);
			turn = prefs.getInt("turn", 0);
			singlePlayer = prefs.getBoolean("singlePlayer", false);
			// Restarts the computer's turn if the saved game stopped with player 1 to move in
			// single player mode.
			computerNext();
		}
	}

	@Override
	public void run()
	{
		while (running)
		{
			// lockCanvas returns null while the surface is unavailable; that frame is skipped and
			// the loop tries again after the pause.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null)
			{
				try
				{
					synchronized (holder)
					{
						doDraw(canvas);
					}
				}
				finally
				{
					// Inside finally, so the canvas is unlocked and posted even when doDraw
					// throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try
			{
				// About 25 frames a second; an interrupt only cuts one pause short, because the
				// loop ends only through running.
				Thread.sleep(40);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	// Draws the status lines above the board, which fills the rest of the surface.
	void doDraw(Canvas canvas)
	{
		// Example: a 400×440 surface gives a 44 px header and cells 40 wide and 39.6 high.
		float top = height / 10f, w = width / 10f, h = (height - top) / 10f;
		canvas.drawColor(Color.WHITE);
		paint.setTextSize(Math.min(w, h) / 3);
		for (int square = 1; square <= LAST_SQUARE; square++)
		{
			float[] c = centre(square, w, h);
			// Odd and even squares alternate; with ten squares per row and each row reversed, they
			// form a checkerboard.
			paint.setColor(square % 2 == 0 ? 0xFFFFF3C4 : 0xFFDCEEFF);
			canvas.drawRect(c[0] - w / 2, c[1] - h / 2, c[0] + w / 2, c[1] + h / 2, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(String.valueOf(square), c[0] - w / 2 + 3, c[1] - h / 2 + paint.getTextSize(), paint);
		}
		paint.setStrokeWidth(Math.min(w, h) / 8);
		for (int[] jump : JUMPS)
		{
			float[] from = centre(jump[0], w, h), to = centre(jump[1], w, h);
			// Green when the end is above the start (a ladder), red for a snake; a line joins the
			// two centres.
			paint.setColor(jump[1] > jump[0] ? 0xFF2E7D32 : 0xFFC62828);
			canvas.drawLine(from[0], from[1], to[0], to[1], paint);
		}
		paint.setTextSize(top / 4);
		for (int player = 0; player < 2; player++)
		{
			// A token at 0 is drawn on square 1, so both tokens show before their first move.
			float[] c = centre(Math.max(positions[player], 1), w, h);
			paint.setColor(PLAYER_COLOURS[player]);
			// Player 0 sits w/5 left of the centre and player 1 w/5 right, so two tokens on one
			// square stay apart.
			canvas.drawCircle(c[0] + (player * 2 - 1) * w / 5, c[1], Math.min(w, h) / 4, paint);
			// Player 0's name starts at the left edge and player 1's at the middle, both at 40% of
			// the header's height.
			canvas.drawText(names[player], player * width / 2f + 8, top * 0.4f, paint);
		}
		paint.setColor(Color.BLACK);
		String status = won() ? names[turn] + " wins! Touch to play again" : names[turn] + "'s turn";
		// The roll is added only when lastRoll is positive, so a fresh or reset game shows just
		// whose turn it is.
		canvas.drawText(lastRoll > 0 ? status + ", rolled " + lastRoll : status, 8, top * 0.85f, paint);
	}

	// The centre of a square: square 1 at the bottom left, rows running in turn right and left.
	private float[] centre(int square, float w, float h)
	{
		int row = (square - 1) / 10;
		// Odd rows run right to left: square 23 is row 2, column 2, and square 14 is row 1, column
		// 6.
		int column = row % 2 == 0 ? (square - 1) % 10 : 9 - (square - 1) % 10;
		// y is measured up from the surface bottom, so the header stays at the top; at 400×440,
		// square 23's centre is (100, 341).
		return new float[] {(column + 0.5f) * w, height - (row + 0.5f) * h};
	}
}
