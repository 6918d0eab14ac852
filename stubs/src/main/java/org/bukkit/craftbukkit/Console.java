// Stand-in for the Spigot server's console: loads the plugin that plugin.yml on the classpath names,
// enables it, and runs the console verbs that the README lists, one a line, until stop or end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    private final Server server;
    private final PrintStream out;
    /** The in-memory economy behind --vault: balances by player name, starting at 0. */
    private final Map<String, Double> balances = new HashMap<>();

    /** A server whose folder is folder; with vault, a plugin named Vault and an economy are there. */
    public Console(File folder, boolean vault, PrintStream out) {
        this.out = out;
        server = new Server(new File(folder, "plugins"), out);
        if (vault) {
            server.getPluginManager().setEnabled("Vault", true);
            server.getServicesManager().register(Economy.class, new Economy() {
                @Override
                public double getBalance(String playerName) {
                    return balances.getOrDefault(playerName, 0.0);
                }

                @Override
                public void withdrawPlayer(String playerName, double amount) {
                    balances.put(playerName, getBalance(playerName) - amount);
                }
            });
        }
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        new Console(new File("run"), Arrays.asList(args).contains("--vault"), out)
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Enables the plugin, runs the lines of in, then disables it. */
    public void run(BufferedReader in) throws Exception {
        ClassLoader loader = Console.class.getClassLoader();
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        ConfigurationSection commands = yml.getConfigurationSection("commands");
        for (String name : commands.getKeys(false)) {
            // Only the usage is read, so a permission given for a command in plugin.yml is never
            // checked, unlike the server, which refuses a sender without it before the executor
            // runs.
            Command command = new Command(commands.getString(name + ".usage"));
            server.commands.put(name, command);
            commands.getStringList(name + ".aliases").forEach(alias -> server.commands.put(alias, command));
        }
        server.loading = new PluginDescriptionFile(yml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
        // The server marks a plugin enabled before calling onEnable and disabled before onDisable;
        // here it is marked enabled only after onEnable returns and disabled only after onDisable.
        plugin.onEnable();
        server.getPluginManager().setEnabled(plugin.getDescription().getName(), true);
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    verb(line.trim().split("\\s+"));
                } catch (RuntimeException | ReflectiveOperationException e) {
                    out.println("Error in '" + line.trim() + "': " + e);
                }
            }
        }
        plugin.onDisable();
        server.getPluginManager().setEnabled(plugin.getDescription().getName(), false);
    }

    private void verb(String[] w) throws ReflectiveOperationException {
        switch (w[0]) {
            case "join": {
                UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8));
                server.players.put(w[1], new Player(w[1], id, w.length > 2 && w[2].equals("op"), spawn()));
                out.println(w[1] + " joins with UUID " + id);
                break;
            }
            case "tp":
                player(w[1]).teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                        Double.parseDouble(w[5]), w.length > 6 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0));
                break;
            case "setblock":
                world(w[1]).setType(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Material.valueOf(w[5]));
                break;
            case "hold":
                player(w[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
                break;
            case "cmd":
            case "tab": {
                CommandSender sender = w[1].equals("console") ? server.getConsoleSender() : player(w[1]);
                Command command = server.getCommand(w[2]);
                if (command == null) {
                    out.println("Unknown command: " + w[2]);
                } else if (w[0].equals("cmd")) {
                    command.execute(sender, w[2], Arrays.copyOfRange(w, 3, w.length));
                } else {
                    String[] args = Arrays.copyOfRange(w, 3, w.length + 1);
                    args[args.length - 1] = "";
                    out.println(command.tabComplete(sender, w[2], args));
                }
                break;
            }
            case "rightclick":
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    server.getPluginManager().callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2), hand));
                }
                break;
            case "click": {
                // As in the server's view, slots past the menu's last one are the player's own inventory below it.
                Inventory menu = player(w[1]).getOpenInventory();
                int slot = Integer.parseInt(w[2]);
                boolean own = menu != null && slot >= menu.getSize();
                InventoryClickEvent event = server.getPluginManager().callEvent(new InventoryClickEvent(player(w[1]), menu,
                        own ? player(w[1]).getInventory() : menu, own ? slot - menu.getSize() : slot,
                        w.length > 3 ? InventoryAction.valueOf(w[3]) : InventoryAction.PICKUP_ALL));
                if (w.length > 3) {
                    out.println(w[3] + (event.isCancelled() ? " cancelled" : " allowed"));
                }
                break;
            }
            case "close":
                player(w[1]).closeInventory();
                break;
            case "die": {
                out.println(w[1] + " dies");
                PlayerRespawnEvent event = new PlayerRespawnEvent(player(w[1]), spawn());
                player(w[1]).teleport(server.getPluginManager().callEvent(event).getRespawnLocation());
                break;
            }
            case "event": {
                List<Block> blocks = new ArrayList<>();
                for (int i = 6; i + 2 < w.length; i += 3) {
                    blocks.add(world(w[2]).getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])));
                }
                BlockEvent event = eventClass(w[1]).getConstructor(Block.class, List.class).newInstance(block(w, 2), blocks);
                // A last word "cancelled": another plugin's handler has cancelled the event before.
                event.setCancelled(w[w.length - 1].equals("cancelled"));
                server.getPluginManager().callEvent(event);
                out.println(w[1] + (event.isCancelled() ? " cancelled" : " allowed") + ", blocks " + event.blockList());
                break;
            }
            case "money":
                if (w.length > 2) {
                    balances.put(w[1], Double.parseDouble(w[2]));
                }
                out.println(w[1] + " has " + balances.getOrDefault(w[1], 0.0));
                break;
            default:
                out.println("Unknown verb: " + w[0]);
        }
    }

    /** Where players join and, without another respawn, come back. */
    private Location spawn() {
        return new Location(world("world"), 0.5, 64, 0.5);
    }

    private Player player(String name) {
        Player p = server.players.get(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    /** The block named by the world at w[i] and the coordinates after it. */
    private Block block(String[] w, int i) {
        return world(w[i]).getBlockAt(Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]), Integer.parseInt(w[i + 3]));
    }

    private static Class<? extends BlockEvent> eventClass(String name) throws ClassNotFoundException {
        for (String pkg : new String[] {"block", "entity", "player", "world"}) {
            try {
                return Class.forName("org.bukkit.event." + pkg + "." + name).asSubclass(BlockEvent.class);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new ClassNotFoundException(name);
    }
}
