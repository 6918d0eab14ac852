// Stand-in for Bukkit's BlockExplodeEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit also takes a yield; none is kept here.
 */
public class BlockExplodeEvent extends BlockEvent {
    public BlockExplodeEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
