// Stand-in for Bukkit's BlockIgniteEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit also takes an ignite cause; none kept.
 */
public class BlockIgniteEvent extends BlockEvent {
    public BlockIgniteEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
