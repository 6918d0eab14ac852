// Stand-in for Bukkit's BlockFromToEvent.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockFromToEvent extends BlockEvent {
    public BlockFromToEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }

    public Block getToBlock() {
        // An empty list throws here; Bukkit stores the target block itself.
        return blockList().get(0);
    }
}
