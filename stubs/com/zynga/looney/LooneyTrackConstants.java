// Stand-in for the game's analytics: each tracking call is logged.
package com.zynga.looney;

import android.util.Log;

public class LooneyTrackConstants
{
	public static final String ZZ_BURST_VIEW_ZONE_UNLOCK_FACEBOOK_CONNECT = "zone_unlock_facebook_connect";

	public static void ztCount(int counter, int value)
	{
		Log.i("track", "count " + counter + " " + value);
	}

	public static void ztClick(String name)
	{
		Log.i("track", "click " + name);
	}
}
