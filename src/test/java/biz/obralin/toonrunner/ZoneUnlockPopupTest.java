/*
 * Drives ZoneUnlockPopup through the real map screen. Each case sets static fields of LooneyJNI,
 * ToonInGameJNI and EconomyHelper, opens the map from the launcher, taps the zone gate button and
 * finds the popup by its zone_unlock tag. Unlocks show up as ShowZoneUnlockTypeEvent posts, which
 * this test collects while it is registered on the default EventBus. Background tasks run inline
 * and the main looper is idled after each click, so results can be checked at once. Every map
 * opened is kept and destroyed after the test.
 */
package biz.obralin.toonrunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.looneytoonsdash.looneytunesdash.bunnydash.R;
import com.zenbenia.ui.ScreensTest;
import com.zynga.looney.LooneyJNI;
import com.zynga.looney.events.ConnectedSnidChangeEvent;
import com.zynga.looney.events.ShowZoneUnlockTypeEvent;
import com.zynga.looney.map.LooneyEpisodeActivity.HandleIdentitiesChangeType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ZoneUnlockPopupTest
{
	private final List<ShowZoneUnlockTypeEvent> events = new ArrayList<ShowZoneUnlockTypeEvent>();
	/**
	 * Holds every map opened by open(), so tearDown can destroy all of them even when a case opens
	 * several.
	 */
	private final List<ActivityController<? extends Activity>> maps = new ArrayList<ActivityController<? extends Activity>>();

	/**
	 * EventBus finds this method by its onEvent name and runs it on the posting thread, so events
	 * are recorded before post returns.
	 */
	public void onEvent(ShowZoneUnlockTypeEvent event)
	{
		events.add(event);
	}

	@Before
	public void setUp()
	{
		// The state every case starts from: coppaState true, signed in to Facebook, no incentive,
		// 2 tickets received, not in the experiment, and mastery available.
		LooneyJNI.coppaState = true;
		LooneyJNI.facebookConnected = true;
		LooneyJNI.facebookIncentiveAvailable = false;
		LooneyJNI.numZoneTicketsReceived = 2;
		LooneyJNI.unlockEpisodesOnInstallExperiment = false;
		ToonInGameJNI.zoneMasteryAvailable = true;
		// Static state outlives a test, so the price is put back after cases that clear the
		// catalog, and bucks are reset to none.
		EconomyHelper.catalog.put("lt.zones.unlock_with_bucks", 50L);
		EconomyHelper.bucks = 0;
		// doInBackground then runs on the calling thread; onPostExecute still goes through the
		// main looper, which click idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EventBus.getDefault().register(this);
	}

	@After
	public void tearDown()
	{
		// Unregistering first keeps posts from later tests away from this instance; after that
		// every map the case opened is destroyed.
		EventBus.getDefault().unregister(this);
		for (ActivityController<? extends Activity> map : maps)
		{
			map.destroy();
		}
	}

	/**
	 * Each call starts a fresh launcher screen, so a case can reopen the popup after changing
	 * state; idling the main looper runs the pending fragment transaction, so findFragmentByTag
	 * can find the popup.
	 */
	private ZoneUnlockPopup open() throws Exception
	{
		maps.add(ScreensTest.startLauncher());
		Activity map = maps.get(maps.size() - 1).get();
		map.findViewById(R.id.map_zone_gate_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (ZoneUnlockPopup) map.getFragmentManager().findFragmentByTag("zone_unlock");
	}

	/**
	 * Idles the main looper after the click so posted work, such as a dismissal or a task result,
	 * is done before any assert.
	 */
	private static void click(ZoneUnlockPopup popup, int id)
	{
		popup.rootView.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(ZoneUnlockPopup popup, int id)
	{
		return ((TextView) popup.rootView.findViewById(id)).getText().toString();
	}

	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both give false.
	 */
	private static boolean shown(ZoneUnlockPopup popup, int id)
	{
		return popup.rootView.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * An unlock must post exactly one event with the given zone and type, and must dismiss the
	 * popup.
	 */
	private void assertUnlocked(ZoneUnlockPopup popup, int zoneId, ZoneUnlockType type)
	{
		assertEquals(1, events.size());
		assertEquals(zoneId, events.get(0).zoneId);
		assertEquals(type, events.get(0).type);
		assertFalse(popup.isAdded());
	}

	@Test
	public void gatePopupShowsProgressAndBuysTheNextZone() throws Exception
	{
		// 80 bucks against the price of 50 set in setUp, so the purchase succeeds and leaves 30.
		EconomyHelper.bucks = 80;
		ZoneUnlockPopup popup = open();
		// Progress comes from the engine fields for active zone 1: 12 of 30 stars, and 2 tickets
		// of the 3 that LooneyConfigManager requires.
		assertEquals("12/30", text(popup, R.id.zone_unlock_item1_fraction_text));
		assertEquals("2/3", text(popup, R.id.zone_unlock_item2_fraction_text));
		assertEquals("Get tickets from friends", text(popup, R.id.zone_unlock_item2_text));
		assertEquals("Ask", text(popup, R.id.zone_unlock_connect_button));
		assertEquals("50", text(popup, R.id.zone_unlock_buy_button));
		// The dialog window is expected to dim what is behind it by exactly 0.8.
		assertEquals(0.8F, popup.getDialog().getWindow().getAttributes().dimAmount, 0);
		click(popup, R.id.zone_unlock_buy_button);
		assertEquals(30, EconomyHelper.bucks);
		// Zone 2 is the one after the active zone 1.
		assertUnlocked(popup, 2, ZoneUnlockType.Congrats);
	}

	@Test
	public void tooFewBucksBuysNothingAndNoPriceAsksToGoOnline() throws Exception
	{
		// bucks is 0 from setUp, below the price of 50: nothing is posted, the popup stays open
		// and nothing is charged.
		ZoneUnlockPopup popup = open();
		click(popup, R.id.zone_unlock_buy_button);
		assertTrue(events.isEmpty());
		assertTrue(popup.isAdded());
		assertEquals(0, EconomyHelper.bucks);

		// With no catalog entry, getNumBucksToBuyItem returns -1; the buy container is then
		// expected to be hidden and the row to ask the player to go online.
		EconomyHelper.catalog.clear();
		popup = open();
		assertFalse(shown(popup, R.id.zone_unlock_buy_button_container));
		assertEquals("Go online to buy this zone", text(popup, R.id.zone_unlock_item3_text));
	}

	@Test
	public void connectSignsInAndPostsFriendsWhileOtherSignInChangesRefresh() throws Exception
	{
		// When the player is not signed in, Connect is expected to sign in through LooneyJNI and
		// unlock the active zone 1 as Friends.
		LooneyJNI.facebookConnected = false;
		ZoneUnlockPopup popup = open();
		click(popup, R.id.zone_unlock_connect_button);
		assertTrue(LooneyJNI.isFacebookConnected());
		assertUnlocked(popup, 1, ZoneUnlockType.Friends);

		// Still signed in from the first half, so Connect is expected only to redraw, showing the
		// new count of 3/3. Neither the click nor a NOT_FB_SIGN_IN event unlocks or closes the
		// popup, even with all tickets.
		events.clear();
		popup = open();
		LooneyJNI.numZoneTicketsReceived = 3;
		click(popup, R.id.zone_unlock_connect_button);
		assertEquals("3/3", text(popup, R.id.zone_unlock_item2_fraction_text));
		// Posted with the ordinal, the same way connectToSocialSite encodes its change type.
		EventBus.getDefault().post(new ConnectedSnidChangeEvent(HandleIdentitiesChangeType.NOT_FB_SIGN_IN.ordinal()));
		assertTrue(events.isEmpty());
		assertTrue(popup.isAdded());
	}

	@Test
	public void rowsFollowCoppaConnectionIncentiveMasteryAndExperiment() throws Exception
	{
		// With the defaults, where the player is signed in, the ticket row shows and row item2b is
		// hidden.
		ZoneUnlockPopup popup = open();
		assertTrue(shown(popup, R.id.zone_unlock_item2_layout));
		assertFalse(shown(popup, R.id.zone_unlock_item2b_layout));

		// Signed out with an incentive: the ticket row hides, and item2b shows the incentive icon
		// and "Earn 5", from the invite amount of 5.
		LooneyJNI.facebookConnected = false;
		LooneyJNI.facebookIncentiveAvailable = true;
		popup = open();
		assertFalse(shown(popup, R.id.zone_unlock_item2_layout));
		assertTrue(shown(popup, R.id.options_item_incentive_icon));
		assertEquals("Earn 5", text(popup, R.id.zone_unlock_incentive_text));
		ImageView icon = popup.rootView.findViewById(R.id.zone_unlock_item2b_icon);
		assertEquals(R.drawable.icon_incentive_small, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Signed out without an incentive: the incentive icon and text hide, and item2b's icon
		// becomes the Facebook one.
		LooneyJNI.facebookIncentiveAvailable = false;
		popup = open();
		assertFalse(shown(popup, R.id.options_item_incentive_icon));
		assertFalse(shown(popup, R.id.zone_unlock_incentive_text));
		icon = popup.rootView.findViewById(R.id.zone_unlock_item2b_icon);
		assertEquals(R.drawable.icon_facebook, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// With coppaState false and mastery off together, rows 1, 2 and 2b are all expected to be
		// hidden.
		LooneyJNI.coppaState = false;
		ToonInGameJNI.zoneMasteryAvailable = false;
		popup = open();
		assertFalse(shown(popup, R.id.zone_unlock_item2_layout));
		assertFalse(shown(popup, R.id.zone_unlock_item2b_layout));
		assertFalse(shown(popup, R.id.zone_unlock_item1_layout));

		LooneyJNI.coppaState = true;
		LooneyJNI.unlockEpisodesOnInstallExperiment = true;
		// Level 20 lies past zone 1's last level of 15. The rows are built when the popup opens,
		// so putting the value back to 15 right after does not change what is checked, and it
		// keeps later tests from seeing 20.
		ToonInGameJNI.lastAccessibleLevel = 20;
		popup = open();
		ToonInGameJNI.lastAccessibleLevel = 15;
		assertFalse(shown(popup, R.id.zone_unlock_item2b_layout));
		assertFalse(shown(popup, R.id.zone_unlock_item3_layout));
		assertEquals("Beat the levels to unlock this zone", text(popup, R.id.zone_unlock_item1_text));
	}

	@Test
	public void closeAndRowButtonsCloseIt() throws Exception
	{
		// Each button gets a freshly opened popup, because every click is expected to dismiss the
		// one it was on.
		for (int button : new int[] {R.id.zone_unlock_close_btn, R.id.zone_unlock_item1_button, R.id.zone_unlock_item2_button})
		{
			ZoneUnlockPopup popup = open();
			click(popup, button);
			assertFalse(popup.isAdded());
		}
	}
}
