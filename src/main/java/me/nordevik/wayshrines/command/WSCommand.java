/*
 * Handles the admin `/wayshrines` command: it checks the admin permission, then dispatches on the
 * argument count and first argument to subcommands. These subcommands create, delete or edit
 * shrine entries stored under `shrines.<name>` in the plugin config. Each edit writes to
 * `Main.getInstance().getConfig()` and saves at once. Most edits then call `changeList` to rebuild
 * every shrine menu players currently have open. Every reply text comes from the locale
 * configuration read in the constructor and is coloured through `Colors.paint`.
 */
package me.nordevik.wayshrines.command;

import java.util.ArrayList;
import java.util.UUID;

import me.nordevik.wayshrines.Main;
import me.nordevik.wayshrines.utils.Colors;
import me.nordevik.wayshrines.utils.IInventory;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class WSCommand implements CommandExecutor {

    /**
     * Locale texts, captured once in the constructor and used for every message this executor
     * sends.
     */
    FileConfiguration locale = null;

    /**
     * Reads the locale first and then registers this object as the executor for the `wayshrines`
     * command, so `locale` is set before any command can reach `onCommand`.
     */
    public WSCommand(Main plug) {
        locale = plug.getLocale();
        
        plug.getCommand("wayshrines").setExecutor(this);
    }

    /**
     * Returns true in every path except a create at an occupied block. Returning false makes
     * Bukkit show the command's usage text after the plugin's own message.
     */
    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        // The permission gate runs before any parsing. A sender without `wayshrines.admin` cannot
        // even use info or help, and gets only the `no-perm` text.
        if (!p.hasPermission("wayshrines.admin")) {
            p.sendMessage(Colors.paint(locale.getString("no-perm")));
            return true;
        }

        // The argument count picks the subcommand group. No arguments shows info; one takes info
        // or help; two takes delete, create, seticon or setspawn; three takes setknown, setrespawn
        // or setcost. Any other count gets the `args` text.
        switch (args.length) {
            case 0: {
                info(p);
                break;
            }
            case 1: {
                switch (args[0]) {
                    case "info": {
                        info(p);
                        break;
                    }
                    case "help": {
                        help(p);
                        break;
                    }
                    default: {
                        p.sendMessage(Colors.paint(locale.getString("args")));
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (args[0]) {
                    case "delete": {
                        if (shrineExists(args[1])) {
                            // Setting the path to null removes the whole `shrines.<name>` section,
                            // including coordinates, spawn, flags, cost and icon.
                            Main.getInstance().getConfig().set("shrines." + args[1], null);
                            Main.getInstance().saveConfig();

                            // Runs after the save so the rebuilt menus no longer include the
                            // deleted shrine.
                            changeList();

                            p.sendMessage(Colors.paint(locale.getString("shrine-deleted")));
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    case "create": {
                        if (!shrineExists(args[1])) {
                            if (p instanceof Player) {
                                Player player = (Player) p;
                                // Takes the block the player looks at within 5 blocks. With a null
                                // set, only air is treated as see-through, so the result is air
                                // when nothing solid is in reach.
                                Block target = player.getTargetBlock(null, 5);
                                boolean isNotFound = true;
                                
                                // Accepts any non-air block that is not in the blocked list, and
                                // also any leaves or sapling block even when it is listed. For
                                // example, a blocked oak leaves block still passes, while a
                                // blocked stone block falls through to the `block-is-prohibited`
                                // reply.
                                if (target.getType() != Material.AIR && target.getType() != Material.CAVE_AIR && (!Main.getInstance().getItems().getBlocked().contains(target.getType()) || Tag.LEAVES.isTagged(target.getType()) || Tag.SAPLINGS.isTagged(target.getType()))) {
                                    if (Main.getInstance().getConfig().contains("shrines")) {
                                        // Scans every existing shrine and stops at the first one
                                        // whose x, y, z and world name all equal the target
                                        // block's. This keeps two shrines from sharing one block,
                                        // even under different names.
                                        for (String shrine : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false)) {
                                            if (target.getX() == Main.getInstance().getConfig().getInt("shrines." + shrine + ".x") && 
                                                    target.getY() == Main.getInstance().getConfig().getInt("shrines." + shrine + ".y") && 
                                                    target.getZ() == Main.getInstance().getConfig().getInt("shrines." + shrine + ".z") &&
                                                    target.getWorld().getName().equals(Main.getInstance().getConfig().getString("shrines." + shrine + ".world"))) {
                                                player.sendMessage(Colors.paint(locale.getString("already-shrine-at-location")));
                                                isNotFound = false;
                                                break;
                                            }
                                        }
                                    }
                                    
                                    if(isNotFound) {
                                        // The world is taken from the player, while x, y, z come
                                        // from the target block. These agree because
                                        // `getTargetBlock` only looks in the player's own world.
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".world", player.getWorld().getName());
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".x", target.getX());
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".y", target.getY());
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".z", target.getZ());
                                        // The `xs`/`ys`/`zs` keys hold the player's own block
                                        // position at creation time, separate from the shrine
                                        // block. `setspawn` later overwrites them and reports them
                                        // as the teleport location.
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".xs", player.getLocation().getBlockX());
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".ys", player.getLocation().getBlockY());
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".zs", player.getLocation().getBlockZ());
                                        // A new shrine starts not known, with respawn allowed and
                                        // a cost of zero; `setknown`, `setrespawn` and `setcost`
                                        // change these later.
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".known", false);
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".respawn", true);
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".cost", 0);
                                        // The default icon is a single item of the shrine block's
                                        // own material, until `seticon` replaces it.
                                        Main.getInstance().getConfig().set("shrines." + args[1] + ".item", new ItemStack(target.getType(), 1));
                                        Main.getInstance().saveConfig();

                                        p.sendMessage(Colors.paint(locale.getString("shrine-created")));

                                        changeList();
                                    } else {
                                        // Reached only when the location scan found a match; that
                                        // path has already sent `already-shrine-at-location`.
                                        return false;
                                    }
                                } else if (target.getType() == Material.AIR || target.getType() == Material.CAVE_AIR) {
                                    // Air or cave air in the sight line means no block was within
                                    // reach.
                                    p.sendMessage(Colors.paint(locale.getString("no-shrine-block")));
                                } else {
                                    // The remaining case is a solid block that is in the blocked
                                    // list and is neither leaves nor a sapling.
                                    p.sendMessage(Colors.paint(locale.getString("block-is-prohibited")));
                                }
                            } else {
                                p.sendMessage(Colors.paint(locale.getString("only-for-players")));
                            }
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-already-exists")));
                        }
                        break;
                    }
                    case "seticon": {
                        if (shrineExists(args[1])) {
                            if (p instanceof Player) {
                                Player player = (Player) p;

                                // Refuses an empty hand, so the stored icon always has a real
                                // material.
                                if (player.getInventory().getItemInMainHand().getType() != Material.AIR) {
                                    // Stores the held item stack as it is, not just its material,
                                    // so any meta it carries goes into the config.
                                    Main.getInstance().getConfig().set("shrines." + args[1] + ".item", player.getInventory().getItemInMainHand());

                                    Main.getInstance().saveConfig();

                                    p.sendMessage(Colors.paint(locale.getString("icon-set")));

                                    changeList();
                                } else {
                                    p.sendMessage(Colors.paint(locale.getString("no-item-in-hand")));
                                }
                            } else {
                                p.sendMessage(Colors.paint(locale.getString("only-for-players")));
                            }
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    case "setspawn": {
                        if (shrineExists(args[1])) {
                            if (p instanceof Player) {
                                Player player = (Player) p;

                                // Only the teleport spot changes; the shrine block coordinates and
                                // world stay as they were.
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".xs", player.getLocation().getBlockX());
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".ys", player.getLocation().getBlockY());
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".zs", player.getLocation().getBlockZ());
                                Main.getInstance().saveConfig();

                                // Fills the `%x%`, `%y%` and `%z%` placeholders with the same
                                // block coordinates that were just saved.
                                p.sendMessage(Colors.paint(locale.getString("spawn-set").replace("%x%", player.getLocation().getBlockX() + "").replace("%y%", player.getLocation().getBlockY() + "").replace("%z%", player.getLocation().getBlockZ() + "")));
                            } else {
                                p.sendMessage(Colors.paint(locale.getString("only-for-players")));
                            }
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    default: {
                        p.sendMessage(Colors.paint(locale.getString("args")));
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (args[0]) {
                    case "setknown": {
                        if (shrineExists(args[1])) {
                            // Only the exact lowercase strings `true` and `false` are accepted.
                            // `True` or `yes` gets `wrong-boolean` and the config is left
                            // unchanged.
                            if (args[2].equals("true")) {
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".known", true);
                                Main.getInstance().saveConfig();

                                p.sendMessage(Colors.paint(locale.getString("known-set").replace("%value%", Main.getInstance().getConfig().getString("true"))));
                            } else if (args[2].equals("false")) {
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".known", false);
                                Main.getInstance().saveConfig();

                                p.sendMessage(Colors.paint(locale.getString("known-set").replace("%value%", Main.getInstance().getConfig().getString("false"))));
                            } else {
                                p.sendMessage(Colors.paint(locale.getString("wrong-boolean")));
                            }
                            // Runs in all three branches, so open menus are rebuilt even after a
                            // rejected value.
                            changeList();
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    case "setrespawn": {
                        if (shrineExists(args[1])) {
                            if (args[2].equals("true")) {
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".respawn", true);
                                Main.getInstance().saveConfig();

                                p.sendMessage(Colors.paint(locale.getString("respawn-set").replace("%value%", Main.getInstance().getConfig().getString("true"))));
                            } else if (args[2].equals("false")) {
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".respawn", false);
                                Main.getInstance().saveConfig();

                                p.sendMessage(Colors.paint(locale.getString("respawn-set").replace("%value%", Main.getInstance().getConfig().getString("false"))));
                            } else {
                                p.sendMessage(Colors.paint(locale.getString("wrong-boolean")));
                            }
                            changeList();
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    case "setcost": {
                        if (shrineExists(args[1])) {
                            try {
                                // `Integer.valueOf` throws on anything that is not a whole number
                                // in int range, such as `abc` or `2.5`. In that case the set and
                                // save are skipped. A negative value such as `-5` parses and is
                                // stored.
                                Main.getInstance().getConfig().set("shrines." + args[1] + ".cost", Integer.valueOf(args[2]));
                                Main.getInstance().saveConfig();

                                // Echoes the raw argument text, not the parsed number, so `+7` is
                                // saved as 7 but shown as `+7`.
                                p.sendMessage(Colors.paint(locale.getString("cost-set").replace("%cost%", args[2])));
                            } catch (NumberFormatException e) {
                                p.sendMessage(Colors.paint(locale.getString("wrong-integer")));
                            }
                            // Like the boolean setters, this refreshes open menus whether or not
                            // the parse succeeded.
                            changeList();
                        } else {
                            p.sendMessage(Colors.paint(locale.getString("shrine-doesnot-exist")));
                        }
                        break;
                    }
                    default: {
                        p.sendMessage(Colors.paint(locale.getString("args")));
                        break;
                    }
                }
                break;
            }
            default: {
                p.sendMessage(Colors.paint(locale.getString("args")));
                break;
            }
        }
        return true;
    }

    /**
     * Rebuilds the shrine menu of every player listed in the plugin's UUID map, so that a config
     * change shows at once. For each player it closes the current inventory, builds a new
     * `IInventory` for the same shrine from `getItems().getPlayerItems`, opens it, and stores it
     * back under the same UUID.
     */
    private void changeList() {
        // Iterates over a copy of the key set, so writing to the map inside the loop cannot
        // disturb the iteration.
        for (UUID uid : new ArrayList<>(Main.getInstance().getIDs().keySet())) {
            // The shrine name is read from the old entry before it is replaced, so the player
            // reopens the same shrine's menu.
            String shrine = Main.getInstance().getIDs().get(uid).getShrine();
            
            // Closes the old view before opening the new one, so the player ends with only the
            // rebuilt inventory open.
            Main.getInstance().getServer().getPlayer(uid).closeInventory();
            
            IInventory inv = new IInventory(uid, Main.getInstance().getItems().getPlayerItems(uid, shrine), shrine);
            Main.getInstance().getServer().getPlayer(uid).openInventory(inv.getInv());
            // Replacing the entry keeps the map pointing at the inventory object the player is
            // actually viewing.
            Main.getInstance().getIDs().put(uid, inv);
        }
    }

    /**
     * A shrine exists when its section is present under `shrines`; every edit subcommand but
     * create requires this, and create requires the opposite.
     */
    private boolean shrineExists(String name) {
        return Main.getInstance().getConfig().contains("shrines." + name);
    }

    /**
     * Lists the subcommands. The create and seticon lines are shown only to players, since both
     * read the player's view or hand.
     */
    private void help(CommandSender p) {
        p.sendMessage(Colors.paint("&aWayShrines &ehelp page"));
        p.sendMessage(Colors.paint("&e/wayshrines info - plugin info"));
        p.sendMessage(Colors.paint("&e/wayshrines help - opens this page"));
        p.sendMessage(Colors.paint("&e/wayshrines delete <name> - delete wayshrine"));
        if (p instanceof Player) {
            p.sendMessage(Colors.paint("&e/wayshrines create <name> - create wayshrine"));
            p.sendMessage(Colors.paint("&e/wayshrines seticon - set gui item"));
        }
        p.sendMessage(Colors.paint("&e/wayshrines setspawn <name> - set teleport location"));
        p.sendMessage(Colors.paint("&e/wayshrines setknown <name> <true/false> - mark wayshrine as known for all players"));
        p.sendMessage(Colors.paint("&e/wayshrines setrespawn <name> <true/false> - allow players to respawn on this wayshrine"));
        p.sendMessage(Colors.paint("&e/wayshrines setcost <name> <value> - set tp cost"));
    }

    /**
     * Shows the plugin version from its description file, followed by fixed author, help and alias
     * lines.
     */
    private void info(CommandSender p) {
        p.sendMessage(Colors.paint("&aWayShrines &e" + Main.getInstance().getDescription().getVersion()));
        p.sendMessage(Colors.paint("&aAuthor: &eshrinekeeper"));
        p.sendMessage(Colors.paint("&aType &e/wayshrines help &afor help"));
        p.sendMessage(Colors.paint("&aAliases: &e/ws&a, &e/shrines"));
    }

}
