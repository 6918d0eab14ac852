// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
    /**
     * Bukkit builds this from a block and the breaking player; no player is kept here.
     */
    public BlockBreakEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
