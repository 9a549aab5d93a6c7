// Stand-in for the StartApp ad service's set-up: it only logs the app id it is given and where.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK
{
	public static void init(Activity activity, String appId)
	{
		Log.i("StartAppSDK", appId + " initialized on " + activity.getLocalClassName());
	}
}
