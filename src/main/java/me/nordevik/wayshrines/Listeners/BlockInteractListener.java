/*
 * Protects blocks at configured shrine positions from placing, breaking, liquid, fire, portals and
 * explosions, and turns a main-hand right-click on a shrine into its travel menu. Every handler
 * tests locations with isShrine, which scans the "shrines" config section for matching block
 * coordinates and world name; getShrine runs the same scan but returns the entry's key. A click
 * may add that key to the player's scouting file, then opens an IInventory and stores it in Main's
 * per-player map, which InventoryInteractListener uses and clears.
 */
package me.nordevik.wayshrines.Listeners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nordevik.wayshrines.Main;
import me.nordevik.wayshrines.utils.IInventory;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.PortalCreateEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * This listener works with:
 * Breaking block
 * Placing block
 * Clicking on block
 * Portal create
 * Burning block
 * Igniting block
 * Explosion
 * Water bucket use.
 */
public class BlockInteractListener implements Listener {

    /**
     * Registering in the constructor means creating the object is enough to activate it.
     */
    public BlockInteractListener(Main main){
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e){
        // Placement is cancelled first and, when the placed block is not a shrine block, given back
        // the state it came with, so a placement that another plugin cancelled stays cancelled.
        boolean cancelled = e.isCancelled();
        e.setCancelled(true);
        if(!isShrine(e.getBlockPlaced().getLocation())){
            e.setCancelled(cancelled);
        }
    }

    @EventHandler
    public void onWater(PlayerBucketEmptyEvent e){
        // Stops a bucket from being emptied when the block the event reports is a shrine position.
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e){
        // Scans the 3x3x3 cube around the broken block, itself included: breaking (10, 64, 10)
        // checks x 9..11, y 63..65, z 9..11, so a block touching a shrine, even diagonally, cannot
        // be broken.
        for(int a = e.getBlock().getX()-1; a < e.getBlock().getX()+2; a++){
            for(int b = e.getBlock().getY()-1; b < e.getBlock().getY()+2; b++){
                for(int c = e.getBlock().getZ()-1; c < e.getBlock().getZ()+2; c++){
                    Block bl = e.getBlock().getWorld().getBlockAt(a, b, c);
                    if (isShrine(bl.getLocation())) {
                        e.setCancelled(true);
                    }
                }
            }
        }
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            // The event fires once per hand, so requiring the main hand keeps one click from
            // acting twice.
            if(e.getHand().equals(EquipmentSlot.HAND)) {
                if (isShrine(e.getClickedBlock().getLocation())) {
                    e.setCancelled(true);
                    // Either flag records the shrine's key, without duplicates, in
                    // players/<uuid>.yml under "shrines"; Main.calculateRespawn reads that list to
                    // allow shrines that are not known to all as respawn points.
                    if (Main.getInstance().getConfig().getBoolean("enable-scouting") || Main.getInstance().getConfig().getBoolean("log-scouting-when-disabled")) {
                        File f = new File(Main.getInstance().getDataFolder() + "/players", e.getPlayer().getUniqueId().toString() + ".yml");
                        if (!f.exists()) {
                            try {
                                // The new file is empty, so loading it gives an empty
                                // configuration and the list holds only this shrine; a write
                                // failure is reported to the console and the menu still opens.
                                f.createNewFile();
                                FileConfiguration scout = YamlConfiguration.loadConfiguration(f);
                                List<String> shrines = new ArrayList<>();
                                shrines.add(getShrine(e.getClickedBlock().getLocation()));
                                scout.set("shrines", shrines);
                                scout.save(f);
                            } catch (IOException ex) {
                                Main.getInstance().send("&cCan not create player scout file. Report to developer.");
                            }
                        } else {
                            FileConfiguration scout = YamlConfiguration.loadConfiguration(f);
                            if (!scout.getStringList("shrines").contains(getShrine(e.getClickedBlock().getLocation()))) {
                                List<String> shrines = scout.getStringList("shrines");
                                shrines.add(getShrine(e.getClickedBlock().getLocation()));
                                scout.set("shrines", shrines);
                                try {
                                    scout.save(f);
                                } catch (IOException e1) {
                                    Main.getInstance().send("&cCan not modify player scout file. Report to developer.");
                                }
                            }
                        }
                    }
                    // The map entry is written after openInventory, so a close event for a menu
                    // the player already had open, which removes the entry, cannot erase the new
                    // one.
                    IInventory inv = new IInventory(e.getPlayer().getUniqueId(), Main.getInstance().getItems().getPlayerItems(e.getPlayer().getUniqueId(), getShrine(e.getClickedBlock().getLocation())), getShrine(e.getClickedBlock().getLocation()));
                    e.getPlayer().openInventory(inv.getInv());
                    Main.getInstance().getIDs().put(e.getPlayer().getUniqueId(), inv);
                }
            }
        }
    }

    @EventHandler
    public void onPortalCreate(PortalCreateEvent e){
        // One portal block on a shrine position cancels the whole portal.
        for(BlockState b : e.getBlocks()){
            if(isShrine(b.getLocation())){
                e.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent e){
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockExplode(BlockExplodeEvent e){
        // A shrine that explodes itself cancels the event; otherwise a shrine anywhere in the
        // blast list empties the whole list, so the blast goes on but destroys no block at all.
        if(!isShrine(e.getBlock().getLocation())) {
            for (Block b : e.blockList()) {
                if (isShrine(b.getLocation())) {
                    e.blockList().clear();
                    return;
                }
            }
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e){
        // Same rule as block explosions: one shrine in the list empties it and every block
        // survives.
        for(Block b : e.blockList()){
            if(isShrine(b.getLocation())){
                e.blockList().clear();
                break;
            }
        }
    }

    @EventHandler
    public void onBlockIgnite(BlockIgniteEvent e){
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    /**
     * Returns the key of the shrine at the location's block, or null. It does not check that
     * "shrines" exists, so callers use it only after isShrine has matched.
     */
    private String getShrine(Location loc){
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        for(String s : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false)) {
            int x1 = Main.getInstance().getConfig().getInt("shrines." + s + ".x");
            int y1 = Main.getInstance().getConfig().getInt("shrines." + s + ".y");
            int z1 = Main.getInstance().getConfig().getInt("shrines." + s + ".z");
            if (x == x1) {
                if (y == y1) {
                    if (z == z1 && loc.getWorld().getName().equals(Main.getInstance().getConfig().getString("shrines." + s + ".world"))) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches block x, y, z and the world's name, as the shrine was created.
     */
    private boolean isShrine(Location loc){
        // Block coordinates floor the location, so any point inside a block matches it; the first
        // matching entry ends the scan, and a missing coordinate key reads as 0.
        if(Main.getInstance().getConfig().contains("shrines")){
            int x = loc.getBlockX();
            int y = loc.getBlockY();
            int z = loc.getBlockZ();
            for(String s : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false)) {
                int x1 = Main.getInstance().getConfig().getInt("shrines." + s + ".x");
                int y1 = Main.getInstance().getConfig().getInt("shrines." + s + ".y");
                int z1 = Main.getInstance().getConfig().getInt("shrines." + s + ".z");
                if (x == x1) {
                    if (y == y1) {
                        if (z == z1 && loc.getWorld().getName().equals(Main.getInstance().getConfig().getString("shrines." + s + ".world"))) {
                            return true;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

}
