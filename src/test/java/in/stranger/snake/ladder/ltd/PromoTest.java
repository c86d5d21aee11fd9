/*
 * Tests the promotion features against PromoServer, which is started once for the class. The home
 * screen's top gifts and bottom grid, and the exit screen's grid, must fill with the server's
 * three apps, and each must open the right store page. The fetches run on background threads, so
 * waitFor polls and pumps the main looper between sleeps. A last test removes the network and
 * checks the exit screen's alert.
 */
package in.stranger.snake.ladder.ltd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoTest
{
	/**
	 * Expected cell names in grid order.
	 */
	static final List<String> OTHER_APPS = Arrays.asList("Chess Club", "Word Hunt", "Ludo Night");

	@BeforeClass
	public static void startPromotionServer() throws Exception
	{
		PromoServer.start();
	}

	// Runs the UI thread's work until the condition holds, for 10 seconds at most.
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// 200 rounds of 50 ms give the 10 second limit; idle runs the messages that the fetch
		// threads posted.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static List<String> names(GridView grid)
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
		{
			// A null convertView makes the adapter inflate a fresh cell, so this checks the
			// adapter's text rather than the screen.
			names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.app_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void homeShowsTopGiftsAndFrontAppsAndOpensTheirStorePages() throws Exception
	{
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ImageView gift = home.findViewById(R.id.top_gift);
		// Waits for both fetches: the top gift layout is visible and the grid exists.
		waitFor(() -> home.findViewById(R.id.top_lay).getVisibility() == View.VISIBLE && home.findViewById(R.id.bottom_gridview) != null);
		// Checking one pixel of the shown bitmap proves the downloaded icon was decoded and
		// displayed.
		waitFor(() -> gift.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) gift.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF1E5AC8);
		GridView grid = home.findViewById(R.id.bottom_gridview);
		assertEquals(OTHER_APPS, names(grid));
		// Position 2 is the third app, so its package is opened.
		grid.performItemClick(null, 2, 2);
		assertEquals("market://details?id=example.promo.ludo", shadowOf(home).getNextStartedActivity().getDataString());
		// The left gift opens entry 1 and the top layout entry 0, as their listeners' fixed
		// indices say.
		home.findViewById(R.id.top_lay_left).performClick();
		assertEquals("market://details?id=example.promo.words", shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.top_lay).performClick();
		assertEquals("market://details?id=example.promo.chess", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitShowsTheAppsAndOpensTheirStorePages() throws Exception
	{
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		GridView grid = exit.findViewById(R.id.backActivityAppGrid);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(OTHER_APPS, names(grid));
		grid.performItemClick(null, 0, 0);
		assertEquals("market://details?id=example.promo.chess", shadowOf(exit).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitWithoutNetworkAlertsAndGoesHome()
	{
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Leaves no active network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The alert's button leaves the app: the next intent carries the home category.
		assertTrue(shadowOf(exit).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
