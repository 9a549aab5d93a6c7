/*
 * EventBus message holding a sign-in change as an int, which the code here sets to a
 * HandleIdentitiesChangeType ordinal.
 */
package com.zynga.looney.events;

public class ConnectedSnidChangeEvent
{
	private final int signInChangeType;

	public ConnectedSnidChangeEvent(int signInChangeType)
	{
		this.signInChangeType = signInChangeType;
	}

	public int getSignInChangeType()
	{
		return signInChangeType;
	}
}
