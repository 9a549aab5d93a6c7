// Stand-in for the StartApp ad service: no ads are fetched; each ad shown is logged.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppAd
{
	public static void showAd(Activity activity)
	{
		Log.i("StartAppAd", "ad shown on " + activity.getLocalClassName());
	}
}
