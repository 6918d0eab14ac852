// Stand-in for Bukkit's EntityChangeBlockEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * In Bukkit this extends EntityEvent and names the entity; here it does not.
 */
public class EntityChangeBlockEvent extends BlockEvent {
    public EntityChangeBlockEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
