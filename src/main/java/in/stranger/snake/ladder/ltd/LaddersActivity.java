/*
 * Hosts the game screen: it loads a banner, starts the StartApp SDK, feeds the accelerometer to
 * LaddersView and sets up the view's LaddersThread. Player names come from the shared preferences
 * file. In the launch extras, singlePlayerKey picks single- or two-player mode; when it is absent
 * the game resumes from the state saved in that file. onPause stops sensor updates and saves the
 * thread's state, and onResume registers the sensor again.
 */
package in.stranger.snake.ladder.ltd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LaddersActivity extends Activity{

	private LaddersView view;
	private LaddersThread thread;
	private SensorManager sensorManager;
	private SharedPreferences prefs;
	private String preferencesFile;
	/**
	 * Created during field initialization with this activity, before onCreate runs.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	private void setupAds() {
		AdView googleAd = (AdView) findViewById(R.id.google_ad_banner);
		googleAd.loadAd(new AdRequest.Builder().build());
		
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		startAppAd.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        setupAds();
        
        StartAppSDK.init(this, getString(R.string.ApplicationID), true); 
        
        view = (LaddersView) findViewById(R.id.snakesLaddersCustomView);
        thread = view.getThread();	
              
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Uses the older SensorListener API with integer sensor ids, which LaddersView implements.
		sensorManager.registerListener(view, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
		
		preferencesFile = getString(R.string.preferences_filename);
		prefs = getSharedPreferences(preferencesFile, MODE_PRIVATE);
		// Stored names take priority; the default strings apply until PlayerNamesActivity has
		// saved non-blank names.
		thread.setPlayerNames(prefs.getString(getString(R.string.player1NameKey), getString(R.string.player1DeafultName)), prefs.getString(getString(R.string.player2NameKey), getString(R.string.player2DeafultName)));
		
		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			String status = b.getString(getString(R.string.singlePlayerKey));
			if(status != null)
			{
				thread.setSinglePlayer(status.equals(getString(R.string.yes)));
			}
			else
			{
				// Resume branch: reads the boolean flag, which is false when missing, then
				// restores from the same preferences that onPause writes.
				thread.setResume(b.getBoolean(getString(R.string.isResumeKey)));				
				thread.restoreState(getSharedPreferences(preferencesFile, MODE_PRIVATE));
			}
		}
    }
	

    @Override
    protected void onPause()
    {
    	super.onPause();
    	sensorManager.unregisterListener(view);
    	SharedPreferences.Editor e = prefs.edit();
    	// commit writes synchronously, so the state is stored before a paused activity can be
    	// killed.
    	thread.saveState(e);
    	e.commit();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	// Pairs with the unregister in onPause, so the sensor is off while this screen is not in
    	// front.
    	sensorManager.registerListener(view, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
    }
}
