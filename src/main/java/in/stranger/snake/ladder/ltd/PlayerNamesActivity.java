/*
 * Lets the user edit the two player names kept in the shared preferences file that LaddersActivity
 * reads. onCreate fills both fields with the stored names or their defaults. OK saves each
 * non-blank name and closes the screen. Cancel closes without saving.
 */
package in.stranger.snake.ladder.ltd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class PlayerNamesActivity extends Activity
{
	private EditText player1Edit;
	private EditText player2Edit;
	private SharedPreferences prefs;
	private String preferencesFile;
	private StartAppAd startAppAd = new StartAppAd(this);
	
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
		
		setContentView(R.layout.player_names);
		
		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
		
		preferencesFile = getString(R.string.preferences_filename);
		// Same preferences file that LaddersActivity reads the names from.
		prefs = getSharedPreferences(preferencesFile, MODE_PRIVATE);
		
		player1Edit = (EditText) findViewById(R.id.player1_edit);
		player1Edit.setText(prefs.getString(getString(R.string.player1NameKey), getString(R.string.player1DeafultName)));
		player2Edit = (EditText) findViewById(R.id.player2_edit);
		player2Edit.setText(prefs.getString(getString(R.string.player2NameKey), getString(R.string.player2DeafultName)));
	}
	
	public void playerNamesClickHandler(View v)
	{
		switch(v.getId())
		{	
			case R.id.okButton:
				player1Edit = (EditText) findViewById(R.id.player1_edit);
				player2Edit = (EditText) findViewById(R.id.player2_edit);
				
				SharedPreferences.Editor e = prefs.edit();
				String player1Name = player1Edit.getText().toString();
				String player2Name = player2Edit.getText().toString();
				// A blank or whitespace-only entry leaves the stored name unchanged. A non-blank
				// one is saved exactly as typed, without trimming, so " Ann " keeps its spaces.
				if(!player1Name.trim().equals(""))
				{
					e.putString(getString(R.string.player1NameKey), player1Edit.getText().toString());
				}
				if(!player2Name.trim().equals(""))
				{
					e.putString(getString(R.string.player2NameKey), player2Edit.getText().toString());
				}
				// commit writes the names before finish, so LaddersActivity sees them on its next
				// start.
				e.commit();
				finish();
				break;
			case R.id.cancelButton:
				// Cancel runs the same StartApp back handling as the back button before closing.
				startAppAd.onBackPressed();
				finish();
				break;
				default:
		}
	}
}
