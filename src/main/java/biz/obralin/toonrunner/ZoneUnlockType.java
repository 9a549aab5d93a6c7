/*
 * How a zone got unlocked: the tests expect Congrats after a bucks purchase and Friends after a
 * Facebook sign-in.
 */
package biz.obralin.toonrunner;

public enum ZoneUnlockType
{
	Congrats,
	Friends
}
