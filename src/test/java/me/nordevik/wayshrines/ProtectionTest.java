package me.nordevik.wayshrines;

import static me.nordevik.wayshrines.StandIn.SHRINE_A;
import static me.nordevik.wayshrines.StandIn.has;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shrine a stands at 0 65 3; 5 65 5 is away from it. */
class ProtectionTest {

    /**
     * Growth, entity interaction, entering a block and changing a block, all at the shrine block.
     */
    private static final String HEAVY_AT_SHRINE = "event BlockGrowEvent world 0 65 3\nevent EntityInteractEvent world 0 65 3\n"
            + "event EntityEnterBlockEvent world 0 65 3\nevent EntityChangeBlockEvent world 0 65 3";

    @TempDir
    File dir;

    private void heavyOn() throws Exception {
        // The first run writes config.yml so the key can be set in it; the plugin reads it at the
        // next start.
        StandIn.run(dir, false);
        StandIn.setConfig(dir, "enable-heavy-event-listening", true);
    }

    @Test
    void blockEventsAtAShrineAreCancelledAndAwayAllowed() throws Exception {
        // An event that arrives cancelled stays cancelled away from a shrine; a portal is
        // cancelled when its block list holds the shrine block, though its own position is away.
        String out = StandIn.run(dir, false, SHRINE_A, "event BlockPlaceEvent world 0 65 3", "event BlockPlaceEvent world 5 65 5",
                "event BlockPlaceEvent world 5 65 5 cancelled",
                "event PlayerBucketEmptyEvent world 0 65 3", "event PlayerBucketEmptyEvent world 5 65 5",
                "event BlockBreakEvent world 0 65 3", "event PortalCreateEvent world 5 65 5 0 64 3 0 65 3",
                "event PortalCreateEvent world 5 65 5 5 66 5", "event BlockBurnEvent world 0 65 3", "event BlockBurnEvent world 5 65 5",
                "event BlockIgniteEvent world 0 65 3", "event BlockIgniteEvent world 5 65 5");
        has(out, "BlockPlaceEvent cancelled, blocks []\nBlockPlaceEvent allowed, blocks []\nBlockPlaceEvent cancelled, blocks []\n"
                + "PlayerBucketEmptyEvent cancelled, blocks []\nPlayerBucketEmptyEvent allowed, blocks []\n"
                + "BlockBreakEvent cancelled, blocks []\nPortalCreateEvent cancelled, blocks [0 64 3, 0 65 3]\n"
                + "PortalCreateEvent allowed, blocks [5 66 5]\nBlockBurnEvent cancelled, blocks []\nBlockBurnEvent allowed, blocks []\n"
                + "BlockIgniteEvent cancelled, blocks []\nBlockIgniteEvent allowed, blocks []\n");
    }

    @Test
    void breakingIsCancelledInTheCubeAroundAShrineOnly() throws Exception {
        // Shrine a is at 0 65 3: offsets of one on every axis are cancelled, a step of two along x
        // or y is allowed, so the guarded cube reaches one block each way.
        has(StandIn.run(dir, false, SHRINE_A, "event BlockBreakEvent world 1 66 4", "event BlockBreakEvent world -1 64 2",
                "event BlockBreakEvent world 2 65 3", "event BlockBreakEvent world 0 67 3"),
                "BlockBreakEvent cancelled, blocks []\nBlockBreakEvent cancelled, blocks []\n"
                + "BlockBreakEvent allowed, blocks []\nBlockBreakEvent allowed, blocks []\n");
    }

    @Test
    void explosionsSpareEveryBlockWhenAShrineIsHit() throws Exception {
        // An explosion at the shrine is cancelled; one whose block list holds the shrine stays
        // allowed but loses every block, and one that misses it keeps its list.
        has(StandIn.run(dir, false, SHRINE_A, "event BlockExplodeEvent world 0 65 3 1 65 3", "event BlockExplodeEvent world 1 65 3 1 64 3 0 65 3",
                "event BlockExplodeEvent world 1 65 3 1 64 3", "event EntityExplodeEvent world 1 65 3 1 64 3 0 65 3",
                "event EntityExplodeEvent world 1 65 3 1 64 3"),
                "BlockExplodeEvent cancelled, blocks [1 65 3]\nBlockExplodeEvent allowed, blocks []\n"
                + "BlockExplodeEvent allowed, blocks [1 64 3]\nEntityExplodeEvent allowed, blocks []\n"
                + "EntityExplodeEvent allowed, blocks [1 64 3]\n");
    }

    @Test
    void heavyListeningCancelsLiquidsGrowthAndEntitiesAtAShrine() throws Exception {
        heavyOn();
        // Flow is cancelled whether the shrine is the source or the target block.
        has(StandIn.run(dir, false, SHRINE_A, "event BlockFromToEvent world 0 65 3 0 65 4", "event BlockFromToEvent world 0 65 4 0 65 3",
                "event BlockFromToEvent world 5 65 5 5 64 5", HEAVY_AT_SHRINE, "event BlockGrowEvent world 5 65 5"),
                "BlockFromToEvent cancelled, blocks [0 65 4]\nBlockFromToEvent cancelled, blocks [0 65 3]\n"
                + "BlockFromToEvent allowed, blocks [5 64 5]\nBlockGrowEvent cancelled, blocks []\n"
                + "EntityInteractEvent cancelled, blocks []\nEntityEnterBlockEvent cancelled, blocks []\n"
                + "EntityChangeBlockEvent cancelled, blocks []\nBlockGrowEvent allowed, blocks []\n");
    }

    @Test
    void pistonsThatAreOrMoveAShrineAreCancelled() throws Exception {
        heavyOn();
        // Cancelled when a moved block is the shrine or the piston stands on it.
        has(StandIn.run(dir, false, SHRINE_A, "event BlockPistonExtendEvent world 0 65 1 0 65 2 0 65 3",
                "event BlockPistonRetractEvent world 0 65 3", "event BlockPistonExtendEvent world 5 65 5 5 65 6"),
                "BlockPistonExtendEvent cancelled, blocks [0 65 2, 0 65 3]\nBlockPistonRetractEvent cancelled, blocks []\n"
                + "BlockPistonExtendEvent allowed, blocks [5 65 6]\n");
    }

    @Test
    void heavyListeningIsOffByDefault() throws Exception {
        // Without the config key, none of these are cancelled at the shrine.
        has(StandIn.run(dir, false, SHRINE_A, "event BlockPistonExtendEvent world 0 65 3", "event BlockFromToEvent world 0 65 3 0 65 4",
                HEAVY_AT_SHRINE), "BlockPistonExtendEvent allowed, blocks []\nBlockFromToEvent allowed, blocks [0 65 4]\n"
                + "BlockGrowEvent allowed, blocks []\nEntityInteractEvent allowed, blocks []\n"
                + "EntityEnterBlockEvent allowed, blocks []\nEntityChangeBlockEvent allowed, blocks []\n");
    }
}
