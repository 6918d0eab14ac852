// Stand-in for Bukkit's Player: an online player whose messages, menus and moves are printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity {
    private final String name;
    private final UUID id;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;
    private Inventory open;

    public Player(String name, UUID id, boolean op, Location location) {
        this.name = name;
        this.id = id;
        this.op = op;
        this.location = location;
    }

    private PrintStream out() {
        return Bukkit.getServer().out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    /** Ops hold every permission; nobody else holds any. */
    @Override
    public boolean hasPermission(String permission) {
        // Bukkit instead grants everyone the permissions that default to true, and gives an op the
        // ones that default to op but not those that default to false.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        out().println(name + ": " + message);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void teleport(Location location) {
        // No teleport event is fired here, unlike on the server, so no listener can cancel or
        // redirect the move.
        this.location = location;
        out().println(name + " is at " + location);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return open;
    }

    /** A menu already open is closed first. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        out().println(name + " sees menu \"" + inventory.getTitle() + "\"");
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                out().println("  " + i + ": " + inventory.getItem(i));
            }
        }
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            // The menu is dropped before the close event fires, so a handler sees no open menu,
            // while on the server the closing view is still open.
            open = null;
            out().println(name + " closes the menu");
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        }
    }

    /**
     * Walks from the eyes along the look direction; the first block that is not air, or the block
     * distance away. Only air is seen through (the plugin passes null).
     */
    public Block getTargetBlock(Set<Material> transparent, int distance) {
        double yaw = Math.toRadians(location.getYaw());
        double pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        double eyeY = location.getY() + 1.62;
        Block block = null;
        for (int step = 0; step <= distance * 20; step++) {
            double d = step / 20.0;
            block = getWorld().getBlockAt((int) Math.floor(location.getX() + dx * d),
                    (int) Math.floor(eyeY + dy * d), (int) Math.floor(location.getZ() + dz * d));
            if (block.getType() != Material.AIR) {
                break;
            }
        }
        return block;
    }
}
