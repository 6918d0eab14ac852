/*
 * Handles clicks in the shrine travel menu and cleans up when it closes. A click in an inventory
 * held by IHolder either pages the player's IInventory, looked up in Main's per-player map, or
 * reads the shrine key stored in the clicked item's NBT tag, charges through Vault when enabled,
 * and teleports the player to that shrine's stored spawn point. All clicks in the menu are
 * cancelled, and closing any inventory removes the player's map entry.
 */
package me.nordevik.wayshrines.Listeners;

import me.nordevik.wayshrines.Main;
import me.nordevik.wayshrines.utils.Colors;
import me.nordevik.wayshrines.utils.IHolder;
import me.nordevik.wayshrines.utils.IInventory;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.item.ItemStack;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryInteractListener implements Listener {
    private Main main;

    public InventoryInteractListener(Main main){
        this.main = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        if(e.getClickedInventory() != null) {
            if (e.getClickedInventory().getHolder() instanceof IHolder) {
                // The two last slots are page buttons: with 3 rows the size is 27, so slot 26
                // moves to the next page and slot 25 to the previous one. The map entry must
                // exist, as BlockInteractListener puts it when opening the menu.
                if (e.getSlot() == e.getClickedInventory().getSize() - 1) {
                    IInventory inv = main.getIDs().get(e.getWhoClicked().getUniqueId());
                    inv.nextPage();
                    main.getIDs().put(e.getWhoClicked().getUniqueId(), inv);
                } else if (e.getSlot() == e.getClickedInventory().getSize() - 2) {
                    IInventory inv = main.getIDs().get(e.getWhoClicked().getUniqueId());
                    inv.prevPage();
                    main.getIDs().put(e.getWhoClicked().getUniqueId(), inv);
                } else if(e.getCurrentItem() != null) {
                    if(e.getCurrentItem().getType() != Material.AIR) {
                        ItemStack nmsItem = CraftItemStack.asNMSCopy(e.getCurrentItem());
                        NBTTagCompound tag = nmsItem.getTag();
                        String shrine = tag.getString("shrine");
                        // Travel is allowed when Vault is off or the balance, looked up by player
                        // name, covers the shrine's whole-number cost; a missing cost reads as 0.
                        if (!main.getConfig().getBoolean("use-vault") || main.getEconomy().getEconomy().getBalance(e.getWhoClicked().getName()) >= main.getConfig().getInt("shrines." + shrine + ".cost")) {
                            e.getWhoClicked().closeInventory();
                            // Adding 0.5 to the stored x and z places the player in the middle of
                            // the block; the height is used as stored.
                            Location loc = new Location(main.getServer().getWorld(main.getConfig().getString("shrines." + shrine + ".world")), main.getConfig().getInt("shrines." + shrine + ".xs") + 0.5, main.getConfig().getInt("shrines." + shrine + ".ys"), main.getConfig().getInt("shrines." + shrine + ".zs") + 0.5);
                            e.getWhoClicked().teleport(loc);
                            // Withdrawal follows the teleport and uses the same cost value as the
                            // balance check.
                            if (main.getConfig().getBoolean("use-vault")) {
                                main.getEconomy().getEconomy().withdrawPlayer(e.getWhoClicked().getName(), main.getConfig().getInt("shrines." + shrine + ".cost"));
                            }
                        } else {
                            e.getWhoClicked().closeInventory();
                            e.getWhoClicked().sendMessage(Colors.paint(main.getLocale().getString("no-money")));
                        }
                    }
                }
                e.setCancelled(true);
            } else if (e.getInventory().getHolder() instanceof IHolder && (e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY || e.getAction() == InventoryAction.COLLECT_TO_CURSOR)) {
                // A shift-click or double-click in the player's own inventory below the menu would
                // move items into it or collect them out of it.
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e){
        if(main.getIDs().containsKey(e.getPlayer().getUniqueId())){
            main.getIDs().remove(e.getPlayer().getUniqueId());
        }
    }
}
