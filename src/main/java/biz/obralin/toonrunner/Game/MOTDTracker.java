/*
 * Supports the message-of-the-day flow with static helpers: it broadcasts a refresh on the event
 * bus, turns the native expiry delta into a short localized countdown, and keeps a cooldown
 * deadline in shared preferences. The deadline is an absolute epoch-second value.
 * storeMotdCooldownTime writes it and isMotdInCooldown compares it with the current clock, so both
 * must keep using seconds from getCurrentMotdSystemTimeInSeconds. The class holds no state of its
 * own; the preference file is the only shared state.
 */
package biz.obralin.toonrunner.Game;

import android.content.Context;
import android.content.SharedPreferences;

import biz.obralin.toonrunner.ToonApplication;
import biz.obralin.toonrunner.ToonInGameJNI;

import com.looneytoonsdash.looneytunesdash.bunnydash.R;
import com.zynga.looney.events.MOTDRefreshed;

import de.greenrobot.event.EventBus;

public class MOTDTracker
{
	public static void MOTDRefreshed()
	{
		// Posts an empty refresh event so that subscribers on the default bus can reload what they
		// show.
		EventBus.getDefault().post(new MOTDRefreshed());
	}

	public static long getCurrentMotdSystemTimeInSeconds()
	{
		// Truncates to whole seconds since the epoch, the same unit used for the stored cooldown
		// deadline.
		return (System.currentTimeMillis() / 1000L);
	}

	public static String getMotdExpiresDateStr()
	{
		long diff = ToonInGameJNI.getMotdExpiresDateDelta();

		// The native delta is treated as seconds left, so zero or a negative value means expired
		// and returns an empty string.
		if (diff <= 0)
		{
			return "";
		}

		// Splits the seconds into day, hour, minute and second parts; for example 90061 gives 1
		// day, remainder 3661 gives 1 hour, remainder 61 gives 1 minute and 1 second.
		long diffDays = diff / (24 * 60 * 60);
		long diffHours = diff % (24 * 60 * 60) / (60 * 60);
		long diffMinutes = diff % (24 * 60 * 60) % (60 * 60) / 60;
		long diffSeconds = diff % (24 * 60 * 60) % (60 * 60) % 60;

		final String days = LooneyLocalization.Translate("num_days", "count", (int) diffDays);
		final String hours = LooneyLocalization.Translate("num_hours", "count", (int) diffHours);
		final String minutes = LooneyLocalization.Translate("num_minutes", "count", (int) diffMinutes);
		final String seconds = LooneyLocalization.Translate("num_seconds", "count", (int) diffSeconds);

		// This default covers days greater than zero with zero hours and zero minutes; for example
		// 172800 shows only the days text.
		String buffstr = days;

		// Only the larger units are combined. Seconds appear only when less than a minute remains,
		// so 3605 shows just the hours text and 90061 shows days, hours and minutes.
		if (diffDays > 0)
		{
			if (diffHours > 0)
			{
				if (diffMinutes > 0)
				{
					buffstr = days + " " + hours + " " + minutes;
				}
				else
				{
					buffstr = days + " " + hours;
				}
			}
			else
			{
				if (diffMinutes > 0)
				{
					buffstr = days + " " + minutes;
				}
			}
		}
		else
		{
			if (diffHours > 0)
			{
				if (diffMinutes > 0)
				{
					buffstr = hours + " " + minutes;
				}
				else
				{
					buffstr = hours;
				}
			}
			else
			{
				if (diffMinutes > 0)
				{
					buffstr = minutes;
				}
				else
				{
					if (diffSeconds > 0)
					{
						buffstr = seconds;
					}
					else
					{
						buffstr = "";
					}
				}
			}
		}

		return buffstr;
	}

	public static long getStoredMotdCooldownTime()
	{
		final Context appContext = ToonApplication.getAppContext();
		SharedPreferences settings = appContext.getSharedPreferences( appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		// Returns 0 when no deadline was ever stored, and with 0 isMotdInCooldown is false for any
		// current time.
		return settings.getLong(appContext.getString(R.string.motd_cooldown_time_key), 0);
	}

	public static boolean isMotdInCooldown()
	{
		long storedMotdCooldownTime = getStoredMotdCooldownTime();
		long currentSystemTimeInSeconds = getCurrentMotdSystemTimeInSeconds();
		// The comparison is strict, so the cooldown ends at exactly the stored second.
		return (currentSystemTimeInSeconds < storedMotdCooldownTime);
	}

	public static void storeMotdCooldownTime()
	{
		// Deadline = now + native cooldown length; for example now 1000 and cooldown 3600 store
		// 4600, and the cooldown holds until the clock reaches 4600.
		long storedMotdCooldownTimeInSeconds = getCurrentMotdSystemTimeInSeconds() + ToonInGameJNI.getMotdCooldownSeconds();
		final Context appContext = ToonApplication.getAppContext();
		SharedPreferences settings = appContext.getSharedPreferences(appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(appContext.getString(R.string.motd_cooldown_time_key), storedMotdCooldownTimeInSeconds);
		// commit writes synchronously, so a following getStoredMotdCooldownTime sees the new
		// deadline.
		editor.commit();
	}
}
