package me.nordevik.wayshrines;

import static me.nordevik.wayshrines.StandIn.SHRINE_A;
import static me.nordevik.wayshrines.StandIn.count;
import static me.nordevik.wayshrines.StandIn.has;
import static me.nordevik.wayshrines.StandIn.shrine;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

    /** After SHRINE_A: shrine b on the stone block at x 10, with its spawn at 10 64 0. */
    private static final String SHRINE_B = shrine("b", 10);
    private static final String ALEX_UUID = "36532b5e-c442-3dbb-a24c-c7e55d0f979a";
    private static final String MENU = " sees menu \"§2WayShrines §8(";
    /**
     * Both arrows close every page, even a page 1/1 with nowhere to go.
     */
    private static final String ARROWS = "  25: ARROW x1 \"§ePrevious page\" []\n  26: ARROW x1 \"§eNext page\" []\n";

    @TempDir
    File dir;

    /** Alex, an op, makes shrines s0 to s(n-1) on stone blocks at x 0 to n-1. */
    private static String shrines(int n) {
        // Shrine si stands at i 65 3 with its spawn at i 64 0.
        StringBuilder lines = new StringBuilder("join Alex op");
        for (int i = 0; i < n; i++) {
            lines.append("\n").append(shrine("s" + i, i));
        }
        return lines.toString();
    }

    private List<String> scouted(String uuid) {
        // The shrines a player has scouted, as saved in his own file.
        return YamlConfiguration.loadConfiguration(StandIn.file(dir, "players/" + uuid + ".yml")).getStringList("shrines");
    }

    @Test
    void rightClickOpensTheMenuOfEveryOtherShrineForAnAdmin() throws Exception {
        String out = StandIn.run(dir, false, SHRINE_A, SHRINE_B, "rightclick Alex world 0 65 3");
        // The clicked shrine a is left out, so b alone fills slot 0.
        has(out, "Alex" + MENU + "1/1)\"\n  0: STONE x1 \"§ab\" [§7Cost: §e0] {shrine=b}\n" + ARROWS);
        assertEquals(1, count(out, MENU), out);
    }

    @Test
    void shiftAndDoubleClicksInTheInventoryBelowTheMenuAreCancelled() throws Exception {
        // Slot 27 is the first slot of Alex's own inventory below the 27-slot menu; the two
        // actions that can move items between inventories are cancelled, a plain pickup is not.
        has(StandIn.run(dir, false, SHRINE_A, SHRINE_B, "rightclick Alex world 0 65 3", "click Alex 27 MOVE_TO_OTHER_INVENTORY",
                "click Alex 27 COLLECT_TO_CURSOR", "click Alex 27 PICKUP_ALL"),
                "MOVE_TO_OTHER_INVENTORY cancelled\nCOLLECT_TO_CURSOR cancelled\nPICKUP_ALL allowed\n");
    }

    @Test
    void aPlayerSeesKnownAndScoutedShrinesOnly() throws Exception {
        String out = StandIn.run(dir, false, SHRINE_A, SHRINE_B, shrine("c", 20), "cmd Alex ws setknown a true",
                "join Bob", "rightclick Bob world 20 65 3", "rightclick Bob world 0 65 3");
        // Bob first opens c and sees only a, which is known; b never shows, and opening a then
        // lists c, which his first right-click scouted.
        has(out, "Bob" + MENU + "1/1)\"\n  0: STONE x1 \"§aa\" [§7Cost: §e0] {shrine=a}\n" + ARROWS,
                "Bob" + MENU + "1/1)\"\n  0: STONE x1 \"§ac\" [§7Cost: §e0] {shrine=c}\n" + ARROWS);
    }

    @Test
    void scoutingRecordsAShrineOnceAndNothingWhenOff() throws Exception {
        StandIn.run(dir, false, SHRINE_A, "rightclick Alex world 0 65 3", "close Alex", "rightclick Alex world 0 65 3");
        // The second right-click does not add a again.
        assertEquals(List.of("a"), scouted(ALEX_UUID));
        StandIn.setConfig(dir, "enable-scouting", false);
        // A second start in the same folder with scouting off writes no file for Bob.
        StandIn.run(dir, false, "join Bob", "rightclick Bob world 0 65 3");
        assertFalse(StandIn.file(dir, "players/faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b.yml").exists());
    }

    @Test
    void theLastTwoSlotsPageAndStopAtTheEnds() throws Exception {
        String out = StandIn.run(dir, false, shrines(27), "rightclick Alex world 0 65 3", "click Alex 26", "click Alex 26",
                "click Alex 25", "click Alex 25");
        // Alex opens s0, so 26 shrines remain: s1 to s25 fill page 1 and s26 page 2; next on the
        // last page and previous on the first draw nothing, leaving three menus.
        has(out, "Alex" + MENU + "1/2)\"\n  0: STONE x1 \"§as1\"", "  24: STONE x1 \"§as25\" [§7Cost: §e0] {shrine=s25}\n" + ARROWS
                + "Alex closes the menu\nAlex" + MENU + "2/2)\"\n  0: STONE x1 \"§as26\" [§7Cost: §e0] {shrine=s26}\n" + ARROWS
                + "Alex closes the menu\nAlex" + MENU + "1/2)\"\n");
        assertEquals(3, count(out, MENU), out);
    }

    @Test
    void clickingAShrineTeleportsToItsSpawn() throws Exception {
        // The trip lands on the centre of b's spawn block 10 64 0.
        has(StandIn.run(dir, false, SHRINE_A, SHRINE_B, "rightclick Alex world 0 65 3", "click Alex 0"),
                ARROWS + "Alex closes the menu\nAlex is at world 10.5 64.0 0.5\n");
    }

    @Test
    void withVaultATripNeedsTheCostAndWithdrawsIt() throws Exception {
        String out = StandIn.run(dir, true, SHRINE_A, SHRINE_B, "cmd Alex ws setcost b 5", "cmd Alex ws setknown b true",
                "join Bob", "money Bob 4", "rightclick Bob world 0 65 3", "click Bob 0", "money Bob", "money Bob 5",
                "rightclick Bob world 0 65 3", "click Bob 0", "money Bob");
        // 4 is less than the cost 5, so Bob stays and keeps his money; with 5 he travels and all 5
        // are withdrawn.
        has(out, "Bob closes the menu\nBob: §cYou can not pay for this trip.\nBob has 4.0\n",
                "Bob closes the menu\nBob is at world 10.5 64.0 0.5\nBob has 0.0\n");
        assertEquals(1, count(out, "Bob is at"), out);
    }

    @Test
    void aChangeRebuildsOpenMenusAndNotClosedOnes() throws Exception {
        String out = StandIn.run(dir, false, SHRINE_A, SHRINE_B, "join Bob op", "rightclick Alex world 0 65 3",
                "rightclick Bob world 0 65 3", "close Bob", "cmd console ws setcost b 5");
        // Only output after Bob closed is checked: Alex's open menu is closed and redrawn with the
        // new cost, while Bob's closed one is not drawn again.
        has(out.substring(out.indexOf("Bob closes")), "Alex closes the menu\nAlex" + MENU + "1/1)\"\n  0: STONE x1 \"§ab\" [§7Cost: §e5]");
        assertEquals(1, count(out, "Bob" + MENU), out);
    }

    @Test
    void twoOpenMenusSurviveAChangeAndStillPage() throws Exception {
        String out = StandIn.run(dir, false, shrines(27), "join Bob op", "rightclick Alex world 0 65 3",
                "rightclick Bob world 0 65 3", "cmd console ws setknown s1 true", "click Alex 26", "click Bob 26");
        has(out, "Alex" + MENU + "2/2)\"", "Bob" + MENU + "2/2)\"");
        // Two first menus, two redrawn after the change, then one page 2 each: six.
        assertEquals(6, count(out, MENU), out);
    }
}
