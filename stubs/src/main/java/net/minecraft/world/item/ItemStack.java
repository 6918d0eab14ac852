// Stand-in for the server's internal (NMS) ItemStack: its whole tag, which holds the display name
// and lore too, so that setTag drops them.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkit;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit;
    }

    public org.bukkit.inventory.ItemStack getBukkit() {
        return bukkit;
    }

    public NBTTagCompound getTag() {
        return bukkit.tag;
    }

    public void setTag(NBTTagCompound tag) {
        bukkit.setItemMeta(null);
        bukkit.tag = tag;
    }
}
