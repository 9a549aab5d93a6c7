// Stand-in for the Unity Ads service: no ads are fetched; each ad shown is logged.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds
{
	private static boolean initialized;

	public static void initialize(Activity activity, String gameId, Object listener)
	{
		initialized = true;
	}

	public static boolean isReady()
	{
		return initialized;
	}

	public static void show(Activity activity)
	{
		Log.i("UnityAds", "ad shown on " + activity.getLocalClassName());
	}
}
