/*
 * Checks where a dying player comes back: at the nearest shrine he may use whose respawn is on, or
 * at the world spawn when no shrine exists.
 */
package me.nordevik.wayshrines;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RespawnTest {

    @TempDir
    File dir;

    /** Alex makes a known shrine on a stone block at x 65 3, with its spawn at x 64 0. */
    private static String known(String name, int x) {
        return StandIn.shrine(name, x) + "\ncmd Alex ws setknown " + name + " true";
    }

    @Test
    void respawnsAtTheNearestAllowedShrine() throws Exception {
        // From 38 64 0, off (2 away) has respawn off and hidden (2 away) is neither known nor
        // scouted, so far at 20 beats near at 0; once Bob scouts hidden, it wins.
        String out = StandIn.run(dir, false, "join Alex op", "join Bob",
                known("near", 0), known("far", 20), known("off", 40), "cmd Alex ws setrespawn off false",
                known("hidden", 36), "cmd Alex ws setknown hidden false",
                "tp Bob world 38 64 0", "die Bob", "rightclick Bob world 36 65 3", "close Bob", "tp Bob world 38 64 0", "die Bob");
        assertTrue(out.contains("Bob dies\nBob is at world 20.0 64.0 0.0\n"), out);
        assertTrue(out.endsWith("Bob dies\nBob is at world 36.0 64.0 0.0\n[WayShrines] §cPlugin disabled!\n"), out);
    }

    @Test
    void withoutShrinesTheNormalRespawnStands() throws Exception {
        String out = StandIn.run(dir, false, "join Bob", "tp Bob world 9 64 9", "die Bob");
        assertTrue(out.contains("Bob dies\nBob is at world 0.5 64.0 0.5\n"), out);
        // No shrines section exists yet, and the respawn must pass without an error.
        assertFalse(out.contains("Could not pass") || out.contains("Error"), out);
    }
}
