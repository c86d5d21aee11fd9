/*
 * Backs a grid of promoted apps. ArrayAdapter keeps the list and the count, and getView fills one
 * cell from the given layout: the app_name text and an icon load into app_icon. The loader and
 * display options come from the hosting activity, so the home and exit screens share this one cell
 * logic.
 */
package in.stranger.snake.ladder.ltd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// Fills a grid cell with a promoted app's name and icon.
public class FrontAppsAdapter extends ArrayAdapter<AppItem>
{
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	private final int layout;

	public FrontAppsAdapter(HomeActivity activity, Context context, int layout, ArrayList apps)
	{
		this(activity.imageLoader, activity.displayOptions, context, layout, apps);
	}

	FrontAppsAdapter(ImageLoader imageLoader, DisplayImageOptions displayOptions, Context context, int layout, ArrayList apps)
	{
		super(context, layout, apps);
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused when the grid offers one; inflating with attachToRoot false
		// leaves it to the grid to add the view.
		View cell = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		AppItem app = getItem(position);
		((TextView) cell.findViewById(R.id.app_name)).setText(app.getAppName());
		// The icon string is the image address given to the loader, which fills the ImageView when
		// the image is ready.
		imageLoader.displayImage(app.getAppIcon(), (ImageView) cell.findViewById(R.id.app_icon), displayOptions);
		return cell;
	}
}
