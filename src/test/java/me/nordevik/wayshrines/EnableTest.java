/*
 * Checks what a start and stop of the plugin leave in its folder and config.yml; a second run in
 * the same folder reads back what the first saved.
 */
package me.nordevik.wayshrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {

    @TempDir
    File dir;

    @Test
    void enableWritesFilesAndDisablePrints() throws Exception {
        // No script lines: the server only enables the plugin and then disables it.
        String out = StandIn.run(dir, false);
        assertTrue(out.startsWith("[WayShrines] §aPlugin enabled!\n"), out);
        assertTrue(out.endsWith("[WayShrines] §cPlugin disabled!\n"), out);
        assertTrue(StandIn.file(dir, "locale.yml").isFile());
        assertTrue(StandIn.file(dir, "players").isDirectory());
        assertEquals(3, StandIn.config(dir).getInt("inventory-rows"));
    }

    @Test
    void inventoryRowsOutOfRangeIsResetAndSaved() throws Exception {
        StandIn.run(dir, false);
        // 9 is outside the accepted range, so the next start puts back 3 and saves it.
        StandIn.setConfig(dir, "inventory-rows", 9);
        StandIn.run(dir, false);
        assertEquals(3, StandIn.config(dir).getInt("inventory-rows"));
    }

    @Test
    void useVaultIsSwitchedOffWithoutVaultOnly() throws Exception {
        StandIn.run(dir, true);
        assertTrue(StandIn.config(dir).getBoolean("use-vault"));
        // The same folder, now started without Vault, turns use-vault off.
        StandIn.run(dir, false);
        assertFalse(StandIn.config(dir).getBoolean("use-vault"));
    }
}
