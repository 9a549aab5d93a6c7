// Stand-in for the engine's player state and its Facebook sign-in: static fields that a run sets.
package com.zynga.looney;

/**
 * Getters return public static flags and counts, and connectToFacebook only sets the connected
 * flag.
 */
public class LooneyJNI
{
	public static boolean coppaState = true;
	public static boolean facebookConnected = false;
	public static boolean facebookIncentiveAvailable = false;
	public static int numZoneTicketsReceived = 0;
	public static boolean unlockEpisodesOnInstallExperiment = false;

	public static boolean getCoppaState()
	{
		return coppaState;
	}

	public static boolean isFacebookConnected()
	{
		return facebookConnected;
	}

	public static boolean isFacebookIncentiveAvailable()
	{
		return facebookIncentiveAvailable;
	}

	public static int getNumZoneTicketsReceived()
	{
		return numZoneTicketsReceived;
	}

	public static boolean isUserInUnlockEpisodesOnInstallExperiment()
	{
		return unlockEpisodesOnInstallExperiment;
	}

	public static void connectToFacebook()
	{
		facebookConnected = true;
	}
}
