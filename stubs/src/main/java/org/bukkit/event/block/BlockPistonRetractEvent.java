// Stand-in for Bukkit's BlockPistonRetractEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonRetractEvent extends BlockEvent {
    /**
     * Unlike Bukkit, no BlockFace direction is taken or kept.
     */
    public BlockPistonRetractEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }

    public List<Block> getBlocks() {
        return blockList();
    }
}
