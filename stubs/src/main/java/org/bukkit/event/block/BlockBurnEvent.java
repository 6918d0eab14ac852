// Stand-in for Bukkit's BlockBurnEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit takes the igniting block, not a list.
 */
public class BlockBurnEvent extends BlockEvent {
    public BlockBurnEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
