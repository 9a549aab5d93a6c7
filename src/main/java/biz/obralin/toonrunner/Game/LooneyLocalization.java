/*
 * Finds a string resource by its name at runtime through the application context, and can fill one
 * named placeholder with an integer.
 */
package biz.obralin.toonrunner.Game;

import android.content.Context;

import biz.obralin.toonrunner.ToonApplication;

public class LooneyLocalization
{
	public static String Translate(String key)
	{
		final Context appContext = ToonApplication.getAppContext();
		// getIdentifier gives 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		return appContext.getString(appContext.getResources().getIdentifier(key, "string", appContext.getPackageName()));
	}

	public static String Translate(String key, String name, int value)
	{
		return Translate(key).replace("{" + name + "}", String.valueOf(value));
	}
}
