// Stand-in for Bukkit's BlockState: only where the block is.
package org.bukkit.block;

import org.bukkit.Location;

public interface BlockState {
    Location getLocation();
}
