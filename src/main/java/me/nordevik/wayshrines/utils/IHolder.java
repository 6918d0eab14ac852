/*
 * Inventory holder that IInventory passes to each menu page; getInventory always returns null.
 */
package me.nordevik.wayshrines.utils;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class IHolder implements InventoryHolder{

	@Override
	public Inventory getInventory() {
		return null;
	}

}
