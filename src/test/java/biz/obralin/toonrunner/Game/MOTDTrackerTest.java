/*
 * Checks MOTDTracker through ToonInGameJNI's static fields: the expiry text built from a delta in
 * seconds, a cooldown set from a length in seconds, and a refresh that posts one MOTDRefreshed,
 * which this test collects while it is registered on the default EventBus.
 */
package biz.obralin.toonrunner.Game;

import static org.junit.Assert.*;

import biz.obralin.toonrunner.ToonInGameJNI;

import com.zynga.looney.events.MOTDRefreshed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MOTDTrackerTest
{
	private final List<MOTDRefreshed> refreshed = new ArrayList<MOTDRefreshed>();

	/**
	 * EventBus finds subscriber methods by the name onEvent and calls them on the posting thread,
	 * so the event is in the list by the time post returns.
	 */
	public void onEvent(MOTDRefreshed event)
	{
		refreshed.add(event);
	}

	private static String expiresIn(long seconds)
	{
		ToonInGameJNI.motdExpiresDateDelta = seconds;
		return MOTDTracker.getMotdExpiresDateStr();
	}

	@Test
	public void expiryTextCooldownAndRefreshEvent()
	{
		// Two days, 3 hours, 4 minutes and 5 seconds add up to 183845 seconds; the 5 seconds are
		// dropped because larger parts are present.
		assertEquals("2 days 3 hours 4 minutes", expiresIn(2 * 86400 + 3 * 3600 + 4 * 60 + 5));

		assertFalse(MOTDTracker.isMotdInCooldown());
		// A 60 second cooldown stored now is still running; a zero one has already ended, so the
		// check turns false again.
		ToonInGameJNI.motdCooldownSeconds = 60;
		MOTDTracker.storeMotdCooldownTime();
		assertTrue(MOTDTracker.isMotdInCooldown());
		ToonInGameJNI.motdCooldownSeconds = 0;
		MOTDTracker.storeMotdCooldownTime();
		assertFalse(MOTDTracker.isMotdInCooldown());

		EventBus.getDefault().register(this);
		MOTDTracker.MOTDRefreshed();
		EventBus.getDefault().unregister(this);
		assertEquals(1, refreshed.size());
	}

	/**
	 * From these cases, parts that are zero are left out, seconds appear only when no larger part
	 * is present, and units keep their plural s even for 1.
	 */
	@Test
	public void expiryTextTakesTheFormOfItsLargestParts()
	{
		assertEquals("1 days", expiresIn(86400 + 30));
		assertEquals("1 days 2 hours", expiresIn(86400 + 2 * 3600));
		assertEquals("1 days 5 minutes", expiresIn(86400 + 5 * 60));
		assertEquals("3 hours 1 minutes", expiresIn(3 * 3600 + 60 + 9));
		assertEquals("3 hours", expiresIn(3 * 3600 + 9));
		assertEquals("7 minutes", expiresIn(7 * 60 + 9));
		assertEquals("9 seconds", expiresIn(9));
		assertEquals("", expiresIn(0));
	}
}
