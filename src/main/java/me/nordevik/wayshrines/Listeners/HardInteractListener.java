/*
 * Cancels liquid flow, piston moves, block growth and entity actions that involve a block at a
 * shrine position. Main creates this listener only when "enable-heavy-event-listening" is true;
 * every handler goes through the private isShrine, a copy of the one in BlockInteractListener.
 */
package me.nordevik.wayshrines.Listeners;

import me.nordevik.wayshrines.Main;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityEnterBlockEvent;
import org.bukkit.event.entity.EntityInteractEvent;

/**
 * This listener works with:
 * Pistons (2 listeners)
 * Growing blocks
 * Entity interact with block
 * Entity enter block
 * Entity change block
 * Block from-to
 */
public class HardInteractListener implements Listener {

    public HardInteractListener(Main main){
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onBlockFromTo(BlockFromToEvent e){
        // Checking both ends means liquid can neither spread out of a shrine position nor into
        // one.
        if(isShrine(e.getBlock().getLocation()) || isShrine(e.getToBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPistonExtend(BlockPistonExtendEvent e){
        // The piston's own block is tested first, then every block it moves; one shrine among them
        // cancels the whole move. A match on the piston itself does not return, so the loop still
        // runs without changing the outcome.
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
        for(Block b : e.getBlocks()) {
            if (isShrine(b.getLocation())) {
                e.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onBlockPistonRetract(BlockPistonRetractEvent e){
        // Same rule as extension, applied to the blocks a sticky piston pulls back.
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
        for(Block b : e.getBlocks()) {
            if (isShrine(b.getLocation())) {
                e.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onBlockGrow(BlockGrowEvent e){
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityInteract(EntityInteractEvent e){
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityEnterBlock(EntityEnterBlockEvent e){
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityChangeBlock(EntityChangeBlockEvent e){
        // Covers entities that alter a block themselves rather than through a player, with the
        // same cancel-on-match rule.
        if(isShrine(e.getBlock().getLocation())){
            e.setCancelled(true);
        }
    }

    /**
     * Same check as BlockInteractListener.isShrine: coordinates and world. Keep the two in step.
     */
    private boolean isShrine(Location loc){
        // Returns false when "shrines" is absent; otherwise true on the first entry whose x, y, z
        // and world name equal the location's block coordinates and world, with missing coordinate
        // keys read as 0.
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
