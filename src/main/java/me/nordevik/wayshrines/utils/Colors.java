/*
 * Converts ampersand color codes in a string into Minecraft chat formatting codes.
 */
package me.nordevik.wayshrines.utils;

import org.bukkit.ChatColor;

public class Colors {

	public static String paint(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
}
