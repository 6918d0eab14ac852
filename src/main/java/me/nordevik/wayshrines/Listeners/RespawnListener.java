package me.nordevik.wayshrines.Listeners;

import me.nordevik.wayshrines.Main;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Only created when enable-death-respawn is true. Sends a respawning player to the nearest shrine
 * that Main.calculateRespawn allows; without one the normal respawn stands.
 */
public class RespawnListener implements Listener {

    public RespawnListener(Main main){
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e){
        // calculateRespawn reads the shrines section, which exists only once a shrine was created.
        if(Main.getInstance().getConfig().contains("shrines")){
            Location loc = Main.getInstance().calculateRespawn(e.getPlayer());
            if(loc != null){
                e.setRespawnLocation(loc);
            }
        }
    }
}
