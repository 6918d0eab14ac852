// Stand-in for Bukkit's HumanEntity: what a menu click or close hands the plugin.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends CommandSender, InventoryHolder {
    UUID getUniqueId();

    void closeInventory();

    void teleport(Location location);
}
