// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * In Bukkit this extends EntityEvent, with a location, not a block.
 */
public class EntityExplodeEvent extends BlockEvent {
    public EntityExplodeEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
