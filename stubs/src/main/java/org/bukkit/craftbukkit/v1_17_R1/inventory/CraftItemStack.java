// Stand-in for CraftBukkit's CraftItemStack: copies between the Bukkit and the NMS item stand-ins.
package org.bukkit.craftbukkit.v1_17_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
    private CraftItemStack() {}

    public static net.minecraft.world.item.ItemStack asNMSCopy(ItemStack item) {
        return new net.minecraft.world.item.ItemStack(item.clone());
    }

    public static ItemStack asBukkitCopy(net.minecraft.world.item.ItemStack item) {
        return item.getBukkit().clone();
    }
}
