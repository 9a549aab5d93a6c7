// Stand-in for the native game engine's progress: an in-memory model that a run sets.
// Per-zone values are indexed by zone id.
package biz.obralin.toonrunner;

/**
 * Getters return public static zone, level and motd values, with the per-zone arrays read at the
 * zone id.
 */
public class ToonInGameJNI
{
	public static int totalZoneCount = 3;
	public static boolean zoneMasteryAvailable = true;
	public static int[] starsEarnedTowardsZoneUnlock = {0, 12, 0, 0};
	public static int[] starsRequiredToUnlockNextZone = {0, 30, 45, 60};
	public static int lastAccessibleLevel = 15;
	public static int[] lastLevelIdInZone = {0, 15, 30, 45};
	public static int activeZoneId = 1;
	public static long motdExpiresDateDelta = 0;
	public static long motdCooldownSeconds = 3600;

	public static int getTotalZoneCount()
	{
		return totalZoneCount;
	}

	public static boolean isZoneMasteryAvailable()
	{
		return zoneMasteryAvailable;
	}

	public static int getStarsEarnedTowardsZoneUnlock(int zoneId)
	{
		return starsEarnedTowardsZoneUnlock[zoneId];
	}

	public static int getStarsRequiredToUnlockNextZone(int zoneId)
	{
		return starsRequiredToUnlockNextZone[zoneId];
	}

	public static int getLastAccessibleLevel()
	{
		return lastAccessibleLevel;
	}

	public static int getLastLevelIdInZone(int zoneId)
	{
		return lastLevelIdInZone[zoneId];
	}

	public static int getActiveZoneId()
	{
		return activeZoneId;
	}

	public static long getMotdExpiresDateDelta()
	{
		return motdExpiresDateDelta;
	}

	public static long getMotdCooldownSeconds()
	{
		return motdCooldownSeconds;
	}
}
