/*
 * Empty EventBus marker; its type alone tells subscribers that a MOTD refresh happened.
 */
package com.zynga.looney.events;

public class MOTDRefreshed
{
}
