// Stand-in for Bukkit's PortalCreateEvent.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.block.BlockEvent;

/**
 * Unlike Bukkit's, a BlockEvent here and not cancellable.
 */
public class PortalCreateEvent extends BlockEvent {
    public PortalCreateEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }

    public List<BlockState> getBlocks() {
        return List.copyOf(blockList());
    }
}
