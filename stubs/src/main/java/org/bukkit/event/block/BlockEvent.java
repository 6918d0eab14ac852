// Stand-in for Bukkit's BlockEvent, and in this stand-in the base of every event about blocks: the
// block it happens at, and the further blocks it names (its block list, the moved blocks or the target).
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
    private final Block block;
    private final List<Block> blocks;

    protected BlockEvent(Block block, List<Block> blocks) {
        this.block = block;
        this.blocks = blocks;
    }

    public Block getBlock() {
        return block;
    }

    public List<Block> blockList() {
        return blocks;
    }
}
