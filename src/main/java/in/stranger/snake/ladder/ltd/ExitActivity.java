/*
 * Shows the exit screen: a full-screen layout with yes and no buttons and a grid of promoted apps
 * from a server. onCreate wires the buttons and the shared image loader, then starts
 * RequestBackAppsTask when a network is up, or shows a blocking alert when it is not.
 * requestBackApps posts this package's name and parses the JSON reply into AppItem objects. Those
 * objects are kept in apps and passed to AppItem.setExitApps. showApps binds a given list to the
 * grid through ExitAppsAdapter and ExitAppClickListener. Yes closes the screen and no goes back to
 * HomeActivity.
 */
package in.stranger.snake.ladder.ltd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ExitActivity extends Activity{

	Context context;
	GridView backActivityAppGrid;
	ExitHelper helper;
	/**
	 * Collects every promoted app except this one; requestBackApps only appends to it and never
	 * clears it.
	 */
	ArrayList apps = new ArrayList();
	String response,packageName;
	TextView yesButton,noButton;
	
	 ArrayList appList = new ArrayList();
	
	/**
	 * Endpoint that requestBackApps posts to; an empty string makes requestBackApps do nothing.
	 */
	String url = "http://www.appvendor.example/promo/exit.php";

	DisplayImageOptions displayOptions;
	ArrayList unusedList;
	Handler handler = new BackAppsHandler(this);
	/**
	 * ImageLoader.getInstance returns a process-wide singleton, so this is the same instance
	 * HomeActivity initializes.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// After the default back handling, the task is moved behind others and the process is
		// ended, so back from this screen quits the app.
		moveTaskToBack (true);
		Process.killProcess(Process.myPid());
		System.exit(0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) // Called when the app is first created.
	{
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_exit);
		
		context = this;
		yesButton = (TextView) findViewById(R.id.btnYes);
		noButton = (TextView) findViewById(R.id.btnNo);
		yesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Yes only finishes this screen; when it was opened from HomeActivity's back
				// button, HomeActivity has already finished itself.
				finish();
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No starts HomeActivity again, because HomeActivity finished itself before
				// opening this screen.
				startActivity(new Intent(context, HomeActivity.class));
				finish();
			}
		});
		 this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		 // Shows the same placeholder drawable while loading, for an empty URI and on failure;
		 // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, with no alpha.
		 this.displayOptions = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.exit_sample_loading).showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading)
		 .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		 .bitmapConfig(Bitmap.Config.RGB_565).build();
		 
		if(isNetworkAvailable())
		{
			new RequestBackAppsTask(this).execute();	
		}
		else
		{
			// Without a network the grid is never filled, and the alert's OK button sends the user
			// to the launcher.
			showAlert("Please Connect Internet !!!!");
		}
	}
	
	public  void showAlert(String msg)
	 {
		 // The dialog can't be cancelled, so OK is the only way out; it opens the home screen
		 // without finishing this activity.
		 final AlertDialog alertDialog = new AlertDialog.Builder(ExitActivity.this).create();
         alertDialog.setTitle("Alert !");
         alertDialog.setMessage(msg);
         alertDialog.setCancelable(false);
         
         alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	alertDialog.cancel();
            	Intent i = new Intent(Intent.ACTION_MAIN);
        		i.addCategory(Intent.CATEGORY_HOME);
        		startActivity(i);
            }
            
         });
         alertDialog.show();
	 }
	public boolean isNetworkAvailable()
	 {
	    ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
	    // True only with an active network that is connecting or connected, available and
	    // connected; no active network gives false.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()
	    		&& connectivity.getActiveNetworkInfo().isAvailable()
	    		&& connectivity.getActiveNetworkInfo().isConnected()
	       ) {
	        return true;
	    }
	    return false;
	} 

	// Fetches the promoted apps from the server and stores every app except this one.
	final void requestBackApps()
	{
	    if(!url.equals(""))
	    {
	    	DefaultHttpClient httpClient = new DefaultHttpClient();
		    // Permits network access on whichever thread runs this method, the main thread
		    // included.
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		    HttpPost httpPost = new HttpPost(url);
		    try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
					// The server receives only this app's package name, in the packagename form
					// field.
					nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Execute HTTP Post Request
					try {
						HttpResponse httpResponse = httpClient.execute(httpPost);
						HttpEntity resEntity = httpResponse.getEntity();
			             //get reponse
			             response = EntityUtils.toString(resEntity);
					} catch (Exception e) {
						// Transport failures are swallowed; response then keeps its earlier value,
						// which is null on a first run, so the check below returns.
						e.toString();
					}
					if (response == null)
					{
						return;
					}

				    // Expects an object with a data array of entries carrying AppName, PkgName and
				    // AppIcon. A missing key throws JSONException, which ends the loop but keeps
				    // the entries already added.
				    JSONObject jsonObj = new JSONObject(response);
				    JSONArray userArray = jsonObj.getJSONArray("data");
	
				    for (int i = 0; i < userArray.length(); i++) {
						JSONObject o = userArray.getJSONObject(i);
						String appName = o.getString("AppName");
						String pkgName = o.getString("PkgName");
						String appIcon = o.getString("AppIcon");
						// The trimmed own package name is compared with each entry so that this
						// app never lists itself.
						packageName = getApplicationContext().getPackageName().trim();
						if(pkgName.equals(packageName))
						{
							
						}
						else
						{
							AppItem proj = new AppItem();
							proj.setAppName(appName);
							proj.setPackageName(pkgName);
							proj.setAppIcon(appIcon);
							// Each kept entry is appended, and after every addition the whole list
							// so far is passed to AppItem.setExitApps.
							apps.add(proj);
							AppItem.setExitApps(apps);
						}

				    }
		    }
		    catch (JSONException e) 
		    {
				e.toString();
			}
		    catch (IOException e)
		    {
		    	e.toString();
		    }
	    }
	}

	final void showApps(ArrayList tempList) 
	{					
	    //populate the grid
	    if(0<=tempList.size())
	    {
		    // Looks up the grid on every call and gives it a new adapter and click listener over
		    // tempList, replacing any earlier ones.
		    backActivityAppGrid=(GridView)findViewById(R.id.backActivityAppGrid);
		    ExitAppsAdapter gridAdapter = new ExitAppsAdapter(this, this,R.layout.exit_link_listitem, tempList);
		    backActivityAppGrid.setAdapter(gridAdapter);
	        
		    backActivityAppGrid.setOnItemClickListener(new ExitAppClickListener(this, tempList));
	    }
	}

}
