// Stand-in for Bukkit's Tag: the two material groups the plugin asks about, told by their names.
package org.bukkit;

public interface Tag<T> {
    Tag<Material> LEAVES = m -> m.name().endsWith("_LEAVES");
    Tag<Material> SAPLINGS = m -> m.name().endsWith("_SAPLING");

    boolean isTagged(T item);
}
