/*
 * Static relay from the engine to the one AbsSDK last given to init; while none is registered,
 * each call is dropped silently.
 */
package com.looney.engine;

public class SDK
{
	private static AbsSDK screen;

	public static void init(AbsSDK sdk)
	{
		// Each call replaces the earlier screen, and passing null makes later calls do nothing.
		screen = sdk;
	}

	public static void onGamePause()
	{
		if (screen != null)
		{
			screen.onGamePause();
		}
	}

	public static void onShowInteristitial()
	{
		if (screen != null)
		{
			screen.onShowInteristitial();
		}
	}

	public static void onExit()
	{
		if (screen != null)
		{
			screen.onExit();
		}
	}

	public static void onShowVideo()
	{
		if (screen != null)
		{
			screen.onShowVideo();
		}
	}
}
