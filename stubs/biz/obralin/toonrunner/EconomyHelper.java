// Stand-in for the game's economy service: an in-memory catalog of prices and the player's bucks.
// The player starts with no bucks; an item missing from the catalog has no price, as when offline.
package biz.obralin.toonrunner;

import java.util.HashMap;
import java.util.Map;

public class EconomyHelper
{
	public static final Map<String, Long> catalog = new HashMap<String, Long>();
	public static long bucks = 0;

	static
	{
		catalog.put("lt.zones.unlock_with_bucks", 50L);
	}

	public static long getNumBucksToBuyItem(String item)
	{
		Long price = catalog.get(item);
		return price == null ? -1 : price;
	}

	public static void purchaseUnlockEpisode(int zoneId, PostPurchasedTask task)
	{
		long price = getNumBucksToBuyItem("lt.zones.unlock_with_bucks");
		boolean success = price != -1 && bucks >= price;
		if (success)
		{
			bucks -= price;
		}
		task.execute(success);
	}
}
