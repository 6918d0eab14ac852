/*
 * Supplies tab completion for the `wayshrines` command by position, using the same permission and
 * subcommand names as the executor. The first word offers every subcommand. The second word offers
 * the existing shrine names from the config for subcommands that need an existing shrine. The
 * third word offers `true`/`false` for the two boolean setters. The list is returned whole, not
 * filtered by what the sender has typed.
 */
package me.nordevik.wayshrines.command;

import java.util.ArrayList;
import java.util.List;

import me.nordevik.wayshrines.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class WSTComp implements TabCompleter {
    
    /**
     * Registers only the completer; the executor is registered separately.
     */
    public WSTComp(Main plug) {
        plug.getCommand("wayshrines").setTabCompleter(this);
    }

    @Override
    public List<String> onTabComplete(CommandSender p, Command cmd, String label, String[] args) {
        List<String> answers = new ArrayList<>();
        
        // Senders without the admin permission get an empty list, matching the executor's refusal.
        if (!p.hasPermission("wayshrines.admin")) return answers;
        
        switch(args.length) {
            // Every subcommand that `onCommand` accepts is offered as the first word.
            case 1: {
                answers.add("help");
                answers.add("info");
                answers.add("create");
                answers.add("delete");
                answers.add("seticon");
                answers.add("setspawn");
                answers.add("setknown");
                answers.add("setrespawn");
                answers.add("setcost");
                break;
            }
            case 2: {
                // Create is left out, because its name must be new, so listing existing shrines
                // would suggest names it rejects.
                if (args[0].equals("delete") || 
                        args[0].equals("seticon") || 
                        args[0].equals("setspawn") || 
                        args[0].equals("setknown") || 
                        args[0].equals("setrespawn") || 
                        args[0].equals("setcost")) {
                    // Guards the section lookup, since `shrines` is absent until the first shrine
                    // is created.
                    if(Main.getInstance().getConfig().contains("shrines")) {
                        for (String shrine : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false)) {
                            answers.add(shrine);
                        }
                    }
                }
                break;
            }
            case 3: {
                // Only these two subcommands take a boolean; setcost gets no suggestions.
                if (args[0].equals("setknown") || 
                        args[0].equals("setrespawn")) {
                    answers.add("true");
                    answers.add("false");
                }
                break;
            }
        }
        
        return answers;
    }
    
}
