/*
 * Draws the game on a SurfaceView and forwards input to a LaddersThread it creates. Touches and
 * accelerometer readings go to that object, and surface size changes update its size and bounds.
 * The surface callbacks control drawing: creation starts a new Thread running the LaddersThread,
 * and destruction clears its running flag and waits for that thread to end.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Context;
import android.hardware.SensorListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

public class LaddersView extends SurfaceView implements SensorListener, SurfaceHolder.Callback
{
	Context appContext;
	TextView textView;
		
    private LaddersThread thread;
    private Thread drawing;
    
    public LaddersView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        
        // Created before any surface exists; LaddersActivity gets it through getThread in
        // onCreate.
        thread = new LaddersThread(this, holder, context, new LaddersViewHandler(this));
        
        setFocusable(true);
        setFocusableInTouchMode(true);
    }                
    
	@Override
	public void onSensorChanged(int sensor, float[] values)
	{
		thread.handleSensorChanged(sensor, values);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	return thread.handleTouchEvent(event);
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        thread.setSurfaceSize(width, height);
        // Passes the view's bottom and right edges along with the new surface size.
        thread.setBottom(getBottom());
        thread.setRight(getRight());
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    	thread.setRunning(true);
		// A thread starts only once: each new surface draws on a new one.
		drawing = new Thread(thread);
		drawing.start();
	}
     
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    	// Clears the running flag first, then joins and retries after each interruption, so this
    	// returns only once the drawing thread has ended.
    	boolean retry = true;
    	thread.setRunning(false);
		while (retry) 
		{
			try 
			{
				drawing.join();
				retry = false;
			}
			catch (InterruptedException e){}
		}
    }
    
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
    {
    }
    
	@Override
	public void onAccuracyChanged(int sensor, int accuracy)
	{
	}
    
    public LaddersThread getThread()
    {
        return thread;
    }
    
    public void setTextView(TextView textView) 
    {
    	this.textView = textView;	
    }

}
