/*
 * Bound to the main looper so the game thread can post to it; each message's obj is cast to a
 * String and shown as a long toast.
 */
package in.stranger.snake.ladder.ltd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

// Shows the game thread's messages on the UI thread.
public class LaddersViewHandler extends Handler
{
	private final LaddersView view;

	public LaddersViewHandler(LaddersView view)
	{
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		Toast.makeText(view.getContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
	}
}
