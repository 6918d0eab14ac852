package me.nordevik.wayshrines.utils;

import me.nordevik.wayshrines.Main;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Reaches the economy that Vault registers with the server's services manager.
 */
public class IEconomy {

	private Main main;

	public IEconomy(Main main) {
		this.main = main;
	}

	/**
	 * Returns the registered economy, or null when no plugin provides one.
	 */
	public Economy getEconomy() {
		RegisteredServiceProvider<Economy> rsp = main.getServer().getServicesManager().getRegistration(Economy.class);
		return rsp == null ? null : rsp.getProvider();
	}

}
