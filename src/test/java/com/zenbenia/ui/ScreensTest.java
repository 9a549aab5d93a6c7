/*
 * Starts screens the way the system would, resolving activity names through the manifest, and
 * checks the ad and engine wiring on the map and gameplay screens. Ads shown are counted from log
 * entries under the UnityAds and StartAppAd tags; SDK's static callbacks are fired directly and
 * the count is compared before and after. ZoneUnlockPopupTest also uses start and startLauncher to
 * open the map.
 */
package com.zenbenia.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.looney.engine.SDK;
import com.looneytoonsdash.looneytunesdash.bunnydash.R;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	/** Starts the activity that the manifest resolves for the intent, as the system would. */
	public static ActivityController<? extends Activity> start(Intent intent) throws Exception
	{
		// resolveActivity returns null when no manifest entry matches, and this line then throws
		// NullPointerException.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() runs create, start, postCreate, resume and visible, so the screen returned is
		// already resumed.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	public static ActivityController<? extends Activity> startLauncher() throws Exception
	{
		// Limiting the intent to the app's own package makes it resolve only to this app's
		// launcher activity.
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	private static int adsShown()
	{
		// Each ad shown adds one log entry under one of these tags, so callers compare the sum
		// before and after an action.
		return ShadowLog.getLogsForTag("UnityAds").size() + ShadowLog.getLogsForTag("StartAppAd").size();
	}

	private static ActivityController<? extends Activity> startGame() throws Exception
	{
		// Robolectric records the intent from the Play click without launching it, so it is taken
		// from the map's shadow and started here.
		Activity map = startLauncher().get();
		map.findViewById(R.id.map_play_button).performClick();
		return start(shadowOf(map).getNextStartedActivity());
	}

	private static void assertAdsSetUpAndHeldWhileResumed(ActivityController<? extends Activity> screen)
	{
		assertTrue(UnityAds.isReady());
		java.util.List<ShadowLog.LogItem> inits = ShadowLog.getLogsForTag("StartAppSDK");
		// Only the latest init entry is checked, because startGame opens the map first and both
		// screens may log one.
		assertEquals("YOUR_STARTAPP_APP_ID initialized on " + screen.get().getLocalClassName(), inits.get(inits.size() - 1).msg);
		int shown = adsShown();
		SDK.onShowInteristitial();
		assertEquals(shown + 1, adsShown());
		// After pause the same request must show nothing, so the count stays at shown + 1.
		screen.pause();
		SDK.onShowInteristitial();
		assertEquals(shown + 1, adsShown());
	}

	@Test
	public void launcherOpensTheMapWithAdsSetUp() throws Exception
	{
		ActivityController<? extends Activity> map = startLauncher();
		assertTrue(map.get() instanceof MyEpisodeActivity);
		assertNotNull(map.get().findViewById(R.id.map_zone_gate_button));
		assertAdsSetUpAndHeldWhileResumed(map);
	}

	@Test
	public void playButtonOpensTheGameScreenWithAdsSetUp() throws Exception
	{
		ActivityController<? extends Activity> game = startGame();
		assertTrue(game.get() instanceof MyGamePlayActivity);
		assertAdsSetUpAndHeldWhileResumed(game);
	}

	@Test
	public void engineCallbacksShowAdsAndTheQuitDialogOnBothScreens() throws Exception
	{
		for (ActivityController<? extends Activity> screen : new ActivityController[] {startLauncher(), startGame()})
		{
			// The map was set up before startGame ran, so it is resumed again before its callbacks
			// fire.
			screen.resume();
			int shown = adsShown();
			SDK.onShowInteristitial();
			SDK.onShowVideo();
			// An interstitial request and a video request each show one ad.
			assertEquals(shown + 2, adsShown());
			SDK.onExit();
			// Exit shows one more ad, then a quit dialog.
			assertEquals(shown + 3, adsShown());
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Quit Game?", shadowOf(dialog).getTitle());
			// The negative button dismisses the dialog without finishing the screen.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertFalse(screen.get().isFinishing());
		}
	}

	@Test
	public void gamePauseShowsAnAdEverySecondCallAndNoneWithoutAScreen() throws Exception
	{
		ActivityController<? extends Activity> map = startLauncher();
		int shown = adsShown();
		// The first pause shows nothing and the second shows one ad, so ads come on every second
		// call.
		SDK.onGamePause();
		assertEquals(shown, adsShown());
		SDK.onGamePause();
		assertEquals(shown + 1, adsShown());
		// Once the map is paused, neither pause nor exit calls show an ad.
		map.pause();
		SDK.onGamePause();
		SDK.onGamePause();
		SDK.onExit();
		assertEquals(shown + 1, adsShown());
	}
}
