/*
 * Plugin entry point: onEnable copies the default locale and config, stores the static instance
 * that listeners reach through getInstance, creates the shared Items and IHolder objects and the
 * players folder, and registers listeners and commands. Config flags decide whether the respawn
 * and heavy listeners are registered, and invalid settings are corrected and written back. The ids
 * map links each player's UUID to the shrine menu they have open; listeners add and remove its
 * entries. calculateRespawn picks the nearest shrine in the player's world that allows respawning
 * and that the player may use.
 */
package me.nordevik.wayshrines;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.nordevik.wayshrines.Listeners.BlockInteractListener;
import me.nordevik.wayshrines.Listeners.HardInteractListener;
import me.nordevik.wayshrines.Listeners.InventoryInteractListener;
import me.nordevik.wayshrines.Listeners.RespawnListener;
import me.nordevik.wayshrines.command.WSCommand;
import me.nordevik.wayshrines.command.WSTComp;
import me.nordevik.wayshrines.utils.IEconomy;
import me.nordevik.wayshrines.utils.IHolder;
import me.nordevik.wayshrines.utils.IInventory;
import me.nordevik.wayshrines.utils.Items;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    /**
     * Both files live under the plugin's data folder; the players folder holds one scouting file
     * per player UUID.
     */
    private File localeFile = new File(getDataFolder(), "locale.yml");
    private File playersFolder = new File(getDataFolder(), "players");

    /**
     * One entry per player with an open shrine menu, put on opening and removed on close; paging
     * puts back the same object.
     */
    private HashMap<UUID, IInventory> ids = new HashMap<>();

    private FileConfiguration locale = null;

    private IEconomy economy = null;
    private IHolder iHolder = null;

    private Items items = null;

    /**
     * Init order:
     * Locale
     * Config
     * Instance
     * Items
     * Player files
     * Inventory Holder
     * Economy
     * Block events
     * Command
     * Command Tab Completer
     * Inventory events
     * Inventory rows check
     */
    @Override
    public void onEnable() {
        // Passing false keeps an existing locale.yml untouched; it is loaded right after, before
        // anything reads messages.
        this.saveResource("locale.yml", false);
        this.reloadLocale();
        this.saveDefaultConfig();

        // The instance must be set before the listeners registered below handle events, since they
        // reach the plugin through getInstance.
        instance = this;
        this.items = new Items();

        if(!playersFolder.exists()){
            playersFolder.mkdir();
        }

        this.iHolder = new IHolder();

        // When Vault is missing or provides no economy, use-vault is turned off and saved, so the
        // click handler's balance check never runs against a missing economy.
        if(this.getConfig().getBoolean("use-vault")) {
            if (!this.getServer().getPluginManager().isPluginEnabled("Vault")) {
                this.getConfig().set("use-vault", false);
                this.saveConfig();
                this.reloadConfig();
            } else {
                this.economy = new IEconomy(this);
                if (this.economy.getEconomy() == null) {
                    this.getConfig().set("use-vault", false);
                    this.saveConfig();
                    this.reloadConfig();
                }
            }
        }

        if(this.getConfig().getBoolean("enable-death-respawn")) {
            new RespawnListener(this);
        }
        if(this.getConfig().getBoolean("enable-heavy-event-listening")) {
            new HardInteractListener(this);
        }
        new BlockInteractListener(this);
        new WSCommand(this);
        new WSTComp(this);
        new InventoryInteractListener(this);
        // A chest inventory holds 1 to 6 rows, so any other value is reset to 3 and saved.
        if(this.getConfig().getInt("inventory-rows") < 1 || this.getConfig().getInt("inventory-rows") > 6){
            this.getConfig().set("inventory-rows", 3);
            this.saveConfig();
            this.reloadConfig();
        }

        send("§aPlugin enabled!");
    }

    @Override
    public void onDisable() {
        send("§cPlugin disabled!");
    }

    public void send(String s) {
        getServer().getConsoleSender().sendMessage("[WayShrines] " + s);
    }

    public void reloadLocale(){
        locale = YamlConfiguration.loadConfiguration(localeFile);
    }

    public FileConfiguration getLocale() {
        return locale;
    }

    public IEconomy getEconomy() {
        return economy;
    }

    public IHolder getIHolder(){
        return iHolder;
    }

    public HashMap<UUID, IInventory> getIDs(){
        return ids;
    }

    public static Main getInstance(){
        return instance;
    }

    public Items getItems() {
        return items;
    }

    /**
     * Returns the spawn point of the nearest usable respawn shrine, or null when there is none. A
     * shrine with respawn set counts if it is known to all or listed in the player's scouting
     * file, and only in the player's own world. The "shrines" section must exist.
     */
    public Location calculateRespawn(Player p){
        Location loc = p.getLocation();
        HashMap<Double, String> distances = new HashMap<>();
        for(String s : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false)){
            if(Main.getInstance().getConfig().getBoolean("shrines." + s + ".respawn")) {
                if(Main.getInstance().getConfig().getBoolean("shrines." + s + ".known")){
                    if(Main.getInstance().getConfig().getString("shrines." + s + ".world").equals(loc.getWorld().getName())){
                        int x = Main.getInstance().getConfig().getInt("shrines." + s + ".x");
                        int y = Main.getInstance().getConfig().getInt("shrines." + s + ".y");
                        int z = Main.getInstance().getConfig().getInt("shrines." + s + ".z");
                        Location l = new Location(Main.getInstance().getServer().getWorld(Main.getInstance().getConfig().getString("shrines." + s + ".world")), x+0.5, y, z+0.5);
                        // Distances are map keys, so two shrines at exactly the same distance
                        // collapse into one entry and the later one wins.
                        distances.put(loc.distance(l), s);
                    }
                } else {
                    File f = new File(Main.getInstance().getDataFolder() + "/players", p.getUniqueId().toString() + ".yml");
                    if(f.exists()) {
                        // Distances can only be measured within the player's world
                        if (YamlConfiguration.loadConfiguration(f).getStringList("shrines").contains(s)
                                && loc.getWorld().getName().equals(Main.getInstance().getConfig().getString("shrines." + s + ".world"))) {
                            int x = Main.getInstance().getConfig().getInt("shrines." + s + ".x");
                            int y = Main.getInstance().getConfig().getInt("shrines." + s + ".y");
                            int z = Main.getInstance().getConfig().getInt("shrines." + s + ".z");
                            Location l = new Location(Main.getInstance().getServer().getWorld(Main.getInstance().getConfig().getString("shrines." + s + ".world")), x + 0.5, y, z + 0.5);
                            distances.put(loc.distance(l), s);
                        }
                    }
                }
            }
        }
        if(distances.size() != 0){
            // Linear scan for the smallest key: with candidates at 12.5 and 40.0 blocks, closest
            // ends at 12.5 and that shrine's key is looked up.
            double closest = Double.MAX_VALUE;
            for (Map.Entry<Double, String> entry : distances.entrySet()) {
                if (closest > entry.getKey()) {
                    closest = entry.getKey();
                }
            }
            String s = distances.get(closest);
            int x = Main.getInstance().getConfig().getInt("shrines." + s + ".xs");
            int y = Main.getInstance().getConfig().getInt("shrines." + s + ".ys");
            int z = Main.getInstance().getConfig().getInt("shrines." + s + ".zs");
            // The respawn point is the stored xs, ys, zs used as is, without the half-block offset
            // applied to travel teleports.
            return new Location(Main.getInstance().getServer().getWorld(Main.getInstance().getConfig().getString("shrines." + s + ".world")), x, y, z);
        }
        return null;
    }
}
