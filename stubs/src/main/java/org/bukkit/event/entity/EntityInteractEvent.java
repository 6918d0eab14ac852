// Stand-in for Bukkit's EntityInteractEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * In Bukkit this extends EntityEvent and names the entity.
 */
public class EntityInteractEvent extends BlockEvent {
    public EntityInteractEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
