// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPlaceEvent extends BlockEvent {
    /**
     * Bukkit's also takes the player, item and block placed against.
     */
    public BlockPlaceEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }

    public Block getBlockPlaced() {
        return getBlock();
    }
}
