// Stand-in for the game server's config: fixed values that a run may set.
package com.zynga.looney.managers;

public class LooneyConfigManager
{
	public static int inviteIncentivizeAmount = 5;
	public static int zoneTicketsNeededToUnlock = 3;

	public static int getInviteIncentivizeAmount()
	{
		return inviteIncentivizeAmount;
	}

	public static int getZoneTicketsNeededToUnlock()
	{
		return zoneTicketsNeededToUnlock;
	}
}
