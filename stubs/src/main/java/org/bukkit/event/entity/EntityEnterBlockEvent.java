// Stand-in for Bukkit's EntityEnterBlockEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * In Bukkit this extends EntityEvent and names the entity.
 */
public class EntityEnterBlockEvent extends BlockEvent {
    public EntityEnterBlockEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
