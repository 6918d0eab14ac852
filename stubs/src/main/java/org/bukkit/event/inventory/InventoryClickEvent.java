// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an open menu or of the player's own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final HumanEntity who;
    private final Inventory menu;
    private final Inventory inventory;
    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(HumanEntity who, Inventory menu, Inventory inventory, int slot, InventoryAction action) {
        this.who = who;
        this.menu = menu;
        this.inventory = inventory;
        this.slot = slot;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    /** The open menu, wherever the click was. */
    public Inventory getInventory() {
        return menu;
    }

    public Inventory getClickedInventory() {
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ItemStack getCurrentItem() {
        return inventory == null ? null : inventory.getItem(slot);
    }
}
