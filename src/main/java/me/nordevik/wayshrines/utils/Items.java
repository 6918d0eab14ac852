/*
 * Builds the item stacks for the wayshrine menu from the plugin config. These are the left and
 * right navigation items, each cached after the first call, and one item per shrine that carries
 * the shrine name in its NBT tag. getPlayerItems chooses the shrines a player may travel to and
 * leaves out the shrine passed in. Holders of wayshrines.admin get every shrine. Other players get
 * shrines marked known, plus those listed in their own YAML file under the data folder. getBlocked
 * fills a fixed list of materials on first use.
 */
package me.nordevik.wayshrines.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nordevik.wayshrines.Main;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

	private ItemStack leftItem = null;
	private ItemStack rightItem = null;
	private List<Material> blocked = new ArrayList<Material>();
	
	public Items() {}
	
	public ItemStack getLeftItem() {
		// The item is built from the config once and then reused, so later config edits do not
		// reach this object's cached item.
		if(leftItem == null) {
			// Material.valueOf throws IllegalArgumentException when the configured name is not a
			// Material constant.
			ItemStack item = new ItemStack(Material.valueOf(Main.getInstance().getConfig().getString("left-material")), 1);
			ItemMeta m = item.getItemMeta();
			m.setDisplayName(Colors.paint(Main.getInstance().getConfig().getString("left-name")));
			List<String> lore = new ArrayList<String>();
			for(String s : Main.getInstance().getConfig().getStringList("left-lore"))
				lore.add(Colors.paint(s));
			m.setLore(lore);
			item.setItemMeta(m);
			leftItem = item;
		}
		return leftItem;
	}
	
	public ItemStack getRightItem() {
		// The right item is built and cached the same way as the left one, from the right-* keys.
		if(rightItem == null) {
			ItemStack item = new ItemStack(Material.valueOf(Main.getInstance().getConfig().getString("right-material")), 1);
			ItemMeta m = item.getItemMeta();
			m.setDisplayName(Colors.paint(Main.getInstance().getConfig().getString("right-name")));
			List<String> lore = new ArrayList<String>();
			for(String s : Main.getInstance().getConfig().getStringList("right-lore"))
				lore.add(Colors.paint(s));
			m.setLore(lore);
			item.setItemMeta(m);
			rightItem = item;
		}
		return rightItem;
	}

	@SuppressWarnings("deprecation")
	public List<ItemStack> getPlayerItems(UUID id, String shrine){
		List<ItemStack> items = new ArrayList<ItemStack>();
		// getPlayer only finds online players, so id must belong to someone who is online.
		if(Main.getInstance().getServer().getPlayer(id).hasPermission("wayshrines.admin")) {
			for(String s : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false))
				if(!s.equals(shrine))
					items.add(this.craftItem(s));
			return items;
		}
		for(String s : Main.getInstance().getConfig().getConfigurationSection("shrines").getKeys(false))
			if(!s.equals(shrine)) {
				// A shrine with known set to true is shown to every player without reading any
				// file.
				if(Main.getInstance().getConfig().getBoolean("shrines." + s + ".known")) {
					items.add(this.craftItem(s));
					continue;
				} else {
					// Otherwise players/<uuid>.yml must exist and its shrines list must contain
					// this shrine name. The file is loaded again for each shrine that is not
					// known.
					File f = new File(Main.getInstance().getDataFolder() + "/players", id.toString() + ".yml");
					if(f.exists() && YamlConfiguration.loadConfiguration(f).getStringList("shrines").contains(s))
						items.add(this.craftItem(s));
				}
			}
		return items;
	}
	
	public ItemStack craftItem(String s) {
		// Cloning keeps the ItemStack stored in the config from being changed by the steps below.
		ItemStack i = Main.getInstance().getConfig().getItemStack("shrines." + s + ".item").clone();
		net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(i);
		// The new compound replaces the item's tag, leaving only the shrine key. The display name
		// and lore are then set again through the Bukkit meta.
		NBTTagCompound comp = new NBTTagCompound();
		comp.setString("shrine", s);
		nmsItem.setTag(comp);
		i = CraftItemStack.asBukkitCopy(nmsItem);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(Colors.paint(Main.getInstance().getConfig().getString("shrine-name").replace("%name%", s)));
		List<String> lore = new ArrayList<String>();
		for(String st : Main.getInstance().getConfig().getStringList("shrine-lore"))
			lore.add(Colors.paint(st).replace("%cost%", Main.getInstance().getConfig().getInt("shrines." + s + ".cost") + ""));
		m.setLore(lore);
		i.setItemMeta(m);
		return i;
	}
	
	public List<Material> getBlocked() {
		// The list is filled on the first call only, and every later caller receives the same list
		// object.
		if(blocked.isEmpty()) {
			blocked.add(Material.WATER_CAULDRON);
			blocked.add(Material.CAULDRON);
			blocked.add(Material.LAVA_CAULDRON);
			blocked.add(Material.WATER);
			blocked.add(Material.LAVA);
			blocked.add(Material.SWEET_BERRY_BUSH);
			blocked.add(Material.REDSTONE);
			blocked.add(Material.LECTERN);
			blocked.add(Material.SAND);
			blocked.add(Material.GRAVEL);
			blocked.add(Material.KELP_PLANT);
			blocked.add(Material.DRIED_KELP_BLOCK);
			blocked.add(Material.KELP);
			blocked.add(Material.SUGAR_CANE);
			blocked.add(Material.CACTUS);
			blocked.add(Material.SNOW);
			blocked.add(Material.LILY_PAD);
			blocked.add(Material.ANVIL);
			blocked.add(Material.CHIPPED_ANVIL);
			blocked.add(Material.DAMAGED_ANVIL);
			blocked.add(Material.DRAGON_EGG);
			blocked.add(Material.ICE);
			blocked.add(Material.BLUE_ICE);
			blocked.add(Material.FROSTED_ICE);
			blocked.add(Material.SCAFFOLDING);
			blocked.add(Material.FLOWER_POT);
			blocked.add(Material.ITEM_FRAME);
			blocked.add(Material.GLOW_ITEM_FRAME);
			blocked.add(Material.END_PORTAL);
			blocked.add(Material.NETHER_PORTAL);
			blocked.add(Material.ARMOR_STAND);
		}
		return blocked;
	}
	
}
