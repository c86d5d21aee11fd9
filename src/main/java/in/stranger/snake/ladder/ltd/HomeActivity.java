/*
 * Runs the main menu: it loads a banner and four interstitials, fetches two lists of promoted apps
 * when a network is up, and routes the menu buttons. Each game button shows its own interstitial
 * if one has loaded; otherwise it launches the target screen directly. requestFrontApps and
 * requestTopApps post this package's name and fill frontApps and topApps with AppItem objects.
 * showTopGifts and showBottomLinks bind such lists to two pulsing gift tiles and a bottom grid.
 * Back opens ExitActivity and finishes this screen.
 */
package in.stranger.snake.ladder.ltd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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

public class HomeActivity extends Activity {

	private Context context;

	GridView linkGrid;

	
	HomeHelper helper;
	/**
	 * frontApps and topApps collect the entries parsed by requestFrontApps and requestTopApps; the
	 * lists are only appended to.
	 */
	ArrayList frontApps = new ArrayList();
	ArrayList bannerApps = new ArrayList();
	ArrayList topApps = new ArrayList();
	ArrayList giftApps = new ArrayList();
	ArrayList unusedApps;
	@SuppressLint("NewApi")
	String response, packageName;

	String frontUrl = "http://www.appvendor.example/promo/front.php";
	String topUrl = "http://www.appvendor.example/promo/top.php";
	
	Handler handler = new HomeAppsHandler(this);
	/**
	 * Rebuilt before each game launch to carry the extras that LaddersActivity reads.
	 */
	Bundle launchExtras = null;
	DisplayImageOptions displayOptions;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * One interstitial per menu action, all with the same ad unit id, so each button has its own
	 * ad and listener.
	 */
	InterstitialAd singlePlayerAd;
	InterstitialAd multiPlayerAd;
	InterstitialAd playerNamesAd;
	InterstitialAd resumeAd;

	
	
	@Override
	public void onBackPressed() {

		// Back is handed to ExitActivity, which either quits the app or starts this screen again.
		startActivity(new Intent(HomeActivity.this, ExitActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) // Called when the app is
													// first created.
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);
		// setupAds runs after setContentView because it looks up the banner view in the layout.
		setupAds();

		context = this;

		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.exit_sample_loading)
				.showImageForEmptyUri(R.drawable.exit_sample_loading)
				.showImageOnFail(R.drawable.exit_sample_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Without a network neither list is requested, and the gift tiles and bottom grid stay as
		// the layout defines them.
		if (isNetworkAvailable()) {
			new RequestTopAppsTask(this).execute();
			new RequestFrontAppsTask(this).execute();
		}
		
	}

	/**
	 * Loads the banner once, then builds four interstitials; each gets its listener before its
	 * first load so that load events reach it.
	 */
	private void setupAds() {
		AdView googleAd = (AdView) findViewById(R.id.google_ad_banner);
		googleAd.loadAd(new AdRequest.Builder().build());

		singlePlayerAd = new InterstitialAd(this);
		singlePlayerAd.setAdUnitId(getString(R.string.interstitial));
		singlePlayerAd.setAdListener(new SinglePlayerAdListener(this));
		singlePlayerAd.loadAd(new AdRequest.Builder().build());

		multiPlayerAd = new InterstitialAd(this);
		multiPlayerAd.setAdUnitId(getString(R.string.interstitial));
		multiPlayerAd.setAdListener(new MultiPlayerAdListener(this));
		multiPlayerAd.loadAd(new AdRequest.Builder().build());

		playerNamesAd = new InterstitialAd(this);
		playerNamesAd.setAdUnitId(getString(R.string.interstitial));
		playerNamesAd.setAdListener(new PlayerNamesAdListener(this));
		playerNamesAd.loadAd(new AdRequest.Builder().build());

		resumeAd = new InterstitialAd(this);
		resumeAd.setAdUnitId(getString(R.string.interstitial));
		resumeAd.setAdListener(new ResumeAdListener(this));
		resumeAd.loadAd(new AdRequest.Builder().build());
	}

	// Fetches the front apps from the server and stores every app except this one.
	final void requestFrontApps() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Clearing it first means a failed request leaves it null, so the method returns early
		// instead of parsing an older reply.
		response = null;
		HttpPost httpPost = new HttpPost(frontUrl);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					context.getPackageName()));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntity = httpResponse.getEntity();
				// get reponse
				response = EntityUtils.toString(resEntity);
			} catch (Exception e) {
				e.toString();
			}
			if (response == null) {
				return;
			}

			// Logs the whole raw reply at info level.
			Log.i("Response : ", response);
			JSONObject jsonObj = new JSONObject(response);
			// Expects a data array of objects with AppName, PkgName and AppIcon. A missing key or
			// a malformed reply throws JSONException, which ends the loop but keeps the entries
			// added so far.
			JSONArray userArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject o = userArray.getJSONObject(i);
				String appName = o.getString("AppName");
				String pkgName = o.getString("PkgName");
				String appIcon = o.getString("AppIcon");
				packageName = getApplicationContext().getPackageName()
						.trim();
				// Skips any entry that names this app, compared against the trimmed package name.
				if (pkgName.equals(packageName)) {

				} else {
					AppItem proj = new AppItem();
					proj.setAppName(appName);
					proj.setPackageName(pkgName);
					proj.setAppIcon(appIcon);
					frontApps.add(proj);
					// After each addition, the list as it stands is passed to AppItem.setHomeApps.
					AppItem.setHomeApps(frontApps);
				}

			}
		} catch (JSONException e) {
			e.toString();
		} catch (IOException e) {
			e.toString();
		}
	}

	// Fetches the top apps from the server and stores every app except this one.
	final void requestTopApps() {
		// Same flow as requestFrontApps, but it posts to topUrl and fills topApps; both methods
		// write the same response field.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		response = null;
		HttpPost httpPost = new HttpPost(topUrl);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					context.getPackageName()));
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Execute HTTP Post Request
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntity = httpResponse.getEntity();
				// get reponse
				response = EntityUtils.toString(resEntity);
			} catch (Exception e) {
				e.toString();
			}
			if (response == null) {
				return;
			}

			Log.i("Response : ", response);
			JSONObject jsonObj = new JSONObject(response);
			JSONArray userArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < userArray.length(); i++) {
				JSONObject o = userArray.getJSONObject(i);
				String appName = o.getString("AppName");
				String pkgName = o.getString("PkgName");
				String appIcon = o.getString("AppIcon");
				packageName = getApplicationContext().getPackageName()
						.trim();
				if (pkgName.equals(packageName)) {

				} else {
					AppItem proj = new AppItem();
					proj.setAppName(appName);
					proj.setPackageName(pkgName);
					proj.setAppIcon(appIcon);
					topApps.add(proj);
					AppItem.setHomeApps(topApps);
				}

			}
		} catch (JSONException e) {
			e.toString();
		} catch (IOException e) {
			e.toString();
		}
	}

	/**
	 * Requests a new ad for each interstitial, because a shown interstitial does not load another
	 * by itself.
	 */
	protected void refreshAds() {
		singlePlayerAd.loadAd(new AdRequest.Builder().build());
		multiPlayerAd.loadAd(new AdRequest.Builder().build());
		playerNamesAd.loadAd(new AdRequest.Builder().build());
		resumeAd.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Shows both gift tiles and pulses them with one shared scale animation. It loads their icons
	 * from topAdds entries 0 and 1, so the list must hold at least two items.
	 */
	final void showTopGifts(ArrayList topAdds) {

		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_lay);
		topLayout.setVisibility(View.VISIBLE);
		ImageView imageView = (ImageView) findViewById(R.id.top_gift);
		
		RelativeLayout topLeftLayout = (RelativeLayout) findViewById(R.id.top_lay_left);
		topLeftLayout.setVisibility(View.VISIBLE);
		ImageView leftImageView = (ImageView) findViewById(R.id.top_gift_left);
		// Scales each tile between 100% and 90% about its center. At 600 ms, linear, repeating
		// forever in reverse mode, one shrink-and-grow cycle takes 1.2 s.
		ScaleAnimation scal = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		topLayout.startAnimation(scal);
		topLeftLayout.startAnimation(scal);
		scal.setDuration(600);  
		scal.setInterpolator(new LinearInterpolator());  
		scal.setRepeatCount(Animation.INFINITE);  
		scal.setRepeatMode(Animation.REVERSE);
		
		final AppItem topApp = (AppItem) topAdds.get(0);
			
				imageLoader.displayImage(topApp.getAppIcon(), imageView);
				
				// Both click listeners receive the whole list, not just the item their tile shows.
				topLayout.setOnClickListener(new TopGiftClickListener(this, topAdds));
			
				final AppItem leftApp = (AppItem) topAdds.get(1);
				imageLoader.displayImage(leftApp.getAppIcon(), leftImageView);
				
				topLeftLayout.setOnClickListener(new LeftGiftClickListener(this, topAdds));

	}
	
	public boolean isNetworkAvailable() {

		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& connectivity.getActiveNetworkInfo().isAvailable()
				&& connectivity.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Inflates a new link layout into link_layout on every call, so a second call adds a second
	 * grid beside the first.
	 */
	final void showBottomLinks(ArrayList topAdds) {
		// populate the grid
		
		if (0 <= topAdds.size()) {

			RelativeLayout linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
			linkLayout.setVisibility(View.VISIBLE);
			
	        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ltd_front_link_layout, null);
	        linkLayout.addView(view);
			GridView bottomGrid = (GridView) view.findViewById(R.id.bottom_gridview);
			FrontAppsAdapter gridAdapter = new FrontAppsAdapter(
					HomeActivity.this, context,
					R.layout.ltd_front_listitem, topAdds);
			bottomGrid.setAdapter(gridAdapter);	
			bottomGrid.setOnItemClickListener(new FrontAppClickListener(this, topAdds));
		}
	}

	/**
	 * Routes menu clicks by view id; the public void method taking a View is the form an
	 * android:onClick layout attribute requires.
	 */
	public void myClickHandler(View v) 
	{
		switch(v.getId())
		{
			case R.id.singlePlayerButton:
				// When the ad is ready it is shown instead of starting the game; what happens
				// after it closes is left to SinglePlayerAdListener.
				if(singlePlayerAd.isLoaded())
				{
					singlePlayerAd.show();
				}
				else
				{
					launchExtras = new Bundle();
				
					Intent singlePlayerGameIntent = new Intent(this, LaddersActivity.class);
					// singlePlayerKey carries the yes string, which LaddersActivity compares
					// against to choose single-player mode.
					launchExtras.putString(getString(R.string.singlePlayerKey), getString(R.string.yes));
					singlePlayerGameIntent.putExtras(launchExtras);
					startActivity(singlePlayerGameIntent);	
				}
				break;
			case R.id.multiPlayersButton:
				if(multiPlayerAd.isLoaded())
				{
					multiPlayerAd.show();
				}
				else
				{
					launchExtras = new Bundle();
				
					Intent multiPlayerGameIntent = new Intent(this, LaddersActivity.class);
					// The same key with the no string selects the two-player game.
					launchExtras.putString(getString(R.string.singlePlayerKey), getString(R.string.no));
					multiPlayerGameIntent.putExtras(launchExtras);
					startActivity(multiPlayerGameIntent);	
				}
				break;
			case R.id.playerNamesButton:
				if(playerNamesAd.isLoaded())
				{
					playerNamesAd.show();
				}
				else
				{	
					Intent playerNamesIntent = new Intent(this, PlayerNamesActivity.class);
					startActivity(playerNamesIntent);
				}
				break;
			case R.id.resumeButton:
				if(resumeAd.isLoaded())
				{
					resumeAd.show();
				}
				else
				{
					launchExtras = new Bundle();
				
					Intent resumeGameIntent = new Intent(this, LaddersActivity.class);
					// Only the resume flag is set and singlePlayerKey is absent, so
					// LaddersActivity takes its restore branch.
					launchExtras.putBoolean(getString(R.string.isResumeKey), true);
					resumeGameIntent.putExtras(launchExtras);
					startActivity(resumeGameIntent);	
				}
				break;
			case R.id.rateAppButton:
				// Tries the store app's market scheme first and falls back to the web store page
				// when no activity can handle it.
				Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try 
				{
					startActivity(goToMarket);
				}
				catch (ActivityNotFoundException e)
				{
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				}
	
				default:
				
					
		}
		
	}

}
