/*
 * EventBus message naming a zone id and how that zone was unlocked; only the type is final.
 */
package com.zynga.looney.events;

import biz.obralin.toonrunner.ZoneUnlockType;

public class ShowZoneUnlockTypeEvent
{
	public int zoneId;
	public final ZoneUnlockType type;

	public ShowZoneUnlockTypeEvent(int zoneId, ZoneUnlockType type)
	{
		this.zoneId = zoneId;
		this.type = type;
	}
}
