/*
 * Builds a paged chest menu for one player from a list of items, keeping the last two slots of
 * each page for the left and right navigation items. The constructor reads the row count and title
 * from the config, works out the page count, and then creates and fills the first page. nextPage
 * and prevPage move one page at a time. They build a new inventory with the new page number in its
 * title and reopen it for the player. The shrine name is stored only so callers can read it back.
 */
package me.nordevik.wayshrines.utils;

import java.util.List;
import java.util.UUID;

import me.nordevik.wayshrines.Main;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class IInventory {

	private Inventory inv = null;
	private UUID player = null;
	private short pages = 1;
	private short page = 1;
	private List<ItemStack> items = null;
	private byte rows = 1;
	private ItemStack right;
	private ItemStack left;
	private IHolder iHolder;
	private String name;
	private String shrine;
	
	@SuppressWarnings("deprecation")
	public IInventory(UUID id, List<ItemStack> items, String shrine) {
		player = id;
		rows = (byte) Main.getInstance().getConfig().getInt("inventory-rows");
		iHolder = Main.getInstance().getIHolder();
		name = Main.getInstance().getConfig().getString("inventory-name");
		this.items = items;
		// page count is needed before the title is built
		pages = countPages(player);
		inv = Main.getInstance().getServer().createInventory(iHolder, rows * 9, Colors.paint(name).replace("%page%", page + "").replace("%pages%", pages + ""));
		right = Main.getInstance().getItems().getRightItem();
		left = Main.getInstance().getItems().getLeftItem();
		// placeItems reads right and left, so both must be assigned before this call.
		placeItems();
		this.shrine = shrine;
	}

	private void placeItems() {
		// Each page holds rows*9-2 items. With 3 rows that is 25, so page 2 shows list indices 25
		// to 49 in slots 0 to 24.
		for(int i = (page - 1) * (rows * 9 - 2); i < page * (rows * 9 - 2) && i < items.size(); i++)
			inv.setItem(i - ((page - 1) * (rows * 9 - 2)), items.get(i));
		inv.setItem(inv.getSize() - 1, right);
		inv.setItem(inv.getSize() - 2, left);
	}

	private short countPages(UUID id) {
		short result = 1;
		short size = (short) items.size();
		// Counts pages by repeated subtraction. With 25 items per page, 25 items give 1 page, 26
		// give 2, and an empty list still gives 1.
		while(size > rows * 9 - 2) {
			size -= (rows * 9 - 2);
			result++;
		}
		return result;
	}

	public Inventory getInv() {
		return inv;
	}

	@SuppressWarnings("deprecation")
	public void nextPage() {
		if(page < pages) {
			page++;
			// A title is fixed when its inventory is created, so changing pages needs a new
			// inventory with the updated title.
			Bukkit.getPlayer(player).closeInventory();
			inv = Bukkit.createInventory(iHolder, rows * 9, Colors.paint(name).replace("%page%", page + "").replace("%pages%", pages + ""));
			placeItems();
			Bukkit.getPlayer(player).openInventory(inv);
		}
	}

	@SuppressWarnings("deprecation")
	public void prevPage() {
		if(page > 1) {
			page--;
			Bukkit.getPlayer(player).closeInventory();
			inv = Bukkit.createInventory(iHolder, rows * 9, Colors.paint(name).replace("%page%", page + "").replace("%pages%", pages + ""));
			placeItems();
			Bukkit.getPlayer(player).openInventory(inv);
		}
	}

	public String getShrine() {
		return shrine;
	}

}
