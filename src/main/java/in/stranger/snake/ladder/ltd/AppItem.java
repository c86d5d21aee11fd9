/*
 * Holds one promoted app as plain mutable fields: the shown name, the package id that the click
 * listeners put into store links, and the icon string the adapter passes to the image loader. Two
 * static lists, one for the home screen and one for the exit screen, are shared by every instance.
 */
package in.stranger.snake.ladder.ltd;

import java.util.ArrayList;

// One promoted app.
public class AppItem
{
	private static ArrayList homeApps;
	private static ArrayList exitApps;

	private String appName;
	private String packageName;
	private String appIcon;

	public static void setHomeApps(ArrayList apps)
	{
		homeApps = apps;
	}

	public static void setExitApps(ArrayList apps)
	{
		exitApps = apps;
	}

	public String getAppName()
	{
		return appName;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getAppIcon()
	{
		return appIcon;
	}

	public void setAppIcon(String appIcon)
	{
		this.appIcon = appIcon;
	}
}
