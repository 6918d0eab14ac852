// Stand-in for Bukkit's PlayerBucketEmptyEvent.
package org.bukkit.event.player;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockEvent;

/**
 * In Bukkit this is a player event, carrying the player and bucket.
 */
public class PlayerBucketEmptyEvent extends BlockEvent {
    public PlayerBucketEmptyEvent(Block block, List<Block> blocks) {
        super(block, blocks);
    }
}
