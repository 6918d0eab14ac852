// Stand-in for Bukkit's BlockGrowEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit takes the new BlockState instead of a list.
 */
public class BlockGrowEvent extends BlockEvent {
    public BlockGrowEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
