package me.nordevik.wayshrines;

import static me.nordevik.wayshrines.StandIn.SHRINE_A;
import static me.nordevik.wayshrines.StandIn.count;
import static me.nordevik.wayshrines.StandIn.has;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

    /**
     * JUnit makes a new empty folder for each test, so no config.yml or shrine carries over from
     * one test to the next.
     */
    @TempDir
    File dir;

    private String run(String... lines) throws Exception {
        // false starts the server without Vault, so no economy service is registered.
        return StandIn.run(dir, false, lines);
    }

    private Object shrine(String key) {
        // Reads config.yml after the run has stopped the server, so the value is what the plugin
        // saved to disk.
        return StandIn.config(dir).get("shrines.a." + key);
    }

    @Test
    void infoShowsVersionAuthorAndAliases() throws Exception {
        // ws and shrines both reach the same command; the console's info reply comes without a
        // name prefix.
        String out = run("join Alex op", "cmd Alex ws", "cmd console shrines info");
        has(out, "Alex: §aWayShrines §e1.0\nAlex: §aAuthor: §eshrinekeeper\nAlex: §aType §e/wayshrines help §afor help\n"
                + "Alex: §aAliases: §e/ws§a, §e/shrines\n", "\n§aWayShrines §e1.0\n§aAuthor");
    }

    @Test
    void helpLeavesCreateAndSeticonOutForTheConsole() throws Exception {
        String out = run("join Alex op", "cmd Alex wayshrines help", "cmd console ws help");
        has(out, "Alex: §e/wayshrines create <name> - create wayshrine\nAlex: §e/wayshrines seticon - set gui item",
                "\n§e/wayshrines delete <name> - delete wayshrine\n§e/wayshrines setspawn");
        // A console line follows a newline with no name, so this shows that create is missing from
        // the console's help.
        assertFalse(out.contains("\n§e/wayshrines create"), out);
    }

    @Test
    void createMakesAShrineOnTheTargetBlock() throws Exception {
        has(run(SHRINE_A), "Alex: §aShrine created.");
        // The shrine is the stone block Alex looks at, 0 65 3, while xs ys zs come from the block
        // he stands in: 0.5 64 0.5 floors to 0 64 0.
        assertEquals("{world=world, x=0, y=65, z=3, xs=0, ys=64, zs=0, known=false, respawn=true, cost=0, "
                + "item={type=STONE, amount=1}}", StandIn.config(dir).get("shrines.a").toString());
    }

    @Test
    void createRefusesATakenNameAirAProhibitedOrTakenBlockAndTheConsole() throws Exception {
        // Turned to yaw 180 Alex looks at air, then at sand, which is refused; the tp without a
        // facing gives yaw 0 again and points him back at the stone that is shrine a.
        String out = run(SHRINE_A, "cmd Alex ws create a", "tp Alex world 0.5 64 0.5 180 0", "cmd Alex ws create air",
                "setblock world 0 65 -2 SAND", "cmd Alex ws create sand", "tp Alex world 0.5 64 0.5",
                "cmd Alex ws create b", "cmd console ws create c");
        has(out, "Alex: §cA shrine with that name exists already.\n", "Alex: §cLook at a block within 5 blocks.\n"
                + "Alex: §cThis block can not be a shrine.\n", "Alex: §cThere is already a shrine on this block.\nAlex: /ws help\n"
                + "§cOnly a player can do that.\n");
        // Of all these attempts only a was saved.
        assertEquals(Set.of("a"), StandIn.config(dir).getConfigurationSection("shrines").getKeys(false));
    }

    @Test
    void deleteRemovesTheShrineThenKnowsItNoMore() throws Exception {
        // The console may delete; its second try finds the name gone.
        has(run(SHRINE_A, "cmd Alex ws delete a", "cmd console ws delete a"),
                "Alex: §aShrine deleted.\n§cThere is no shrine with that name.");
        assertFalse(StandIn.config(dir).contains("shrines.a"));
    }

    @Test
    void seticonTakesTheItemInTheMainHand() throws Exception {
        // The empty hand is refused first, then the held stack is stored with its amount.
        has(run(SHRINE_A, "cmd Alex ws seticon a", "hold Alex DIAMOND 2", "cmd Alex ws seticon a"),
                "Alex: §cHold an item in your main hand.\nAlex: §aIcon set.");
        assertEquals("{type=DIAMOND, amount=2}", shrine("item").toString());
    }

    @Test
    void setspawnTakesThePlayersBlock() throws Exception {
        // The spawn is the block the player stands in: 7.2 70 -3.5 floors to 7 70 -4, and the
        // reply shows that block.
        has(run(SHRINE_A, "tp Alex world 7.2 70 -3.5", "cmd Alex ws setspawn a"), "Alex: §aTeleport point set to §e7 70 -4§a.");
        assertEquals(7, shrine("xs"));
        assertEquals(70, shrine("ys"));
        assertEquals(-4, shrine("zs"));
    }

    @Test
    void setknownTakesTrueAndRefusesOtherWords() throws Exception {
        has(run(SHRINE_A, "cmd Alex ws setknown a true", "cmd Alex ws setknown a yes"),
                "Alex: §aKnown to all: §ayes\nAlex: §cUse true or false.");
        // The refused yes leaves the true from the first command in place.
        assertEquals(true, shrine("known"));
    }

    @Test
    void setrespawnTakesFalse() throws Exception {
        has(run(SHRINE_A, "cmd Alex ws setrespawn a false"), "Alex: §aRespawn here: §cno");
        assertEquals(false, shrine("respawn"));
    }

    @Test
    void setcostTakesAnIntegerAndRefusesOtherWords() throws Exception {
        has(run(SHRINE_A, "cmd Alex ws setcost a 12", "cmd Alex ws setcost a 1.5"),
                "Alex: §aCost set to §e12§a.\nAlex: §cThe cost must be a whole number.");
        // 1.5 is refused, so the 12 stays.
        assertEquals(12, shrine("cost"));
    }

    @Test
    void commandsOnAShrineRefuseAnUnknownNameAndPlayerOnesTheConsole() throws Exception {
        String out = run("join Alex op", "cmd Alex ws seticon x", "cmd Alex ws setspawn x", "cmd Alex ws setknown x true",
                "cmd Alex ws setrespawn x true", "cmd Alex ws setcost x 1", SHRINE_A, "cmd console ws seticon a",
                "cmd console ws setspawn a");
        // One refusal for each of the five commands on the unknown name x.
        assertEquals(5, count(out, "Alex: §cThere is no shrine with that name."), out);
        // The console is refused seticon and setspawn even for the existing shrine a.
        has(out, "\n§cOnly a player can do that.\n§cOnly a player can do that.\n");
    }

    @Test
    void nonAdminsAndWrongWordCountsAreRefused() throws Exception {
        // Bob is no op, so even info is refused; too few and too many words each get an
        // argument-count reply.
        has(run("join Bob", "cmd Bob ws info", "join Alex op", "cmd Alex ws create", "cmd Alex ws delete a b c"),
                "Bob: §cYou have no permission to do that.\n", "Alex: §cWrong number of arguments. Type §e/wayshrines help§c.\n"
                + "Alex: §cWrong number of arguments.");
    }

    @Test
    void tabCompletesSubcommandsShrineNamesAndBooleansForAdminsOnly() throws Exception {
        // Subcommands after ws, shrine names after setcost, none after create, the two booleans
        // after setknown and a name, and nothing for Bob, who is no op.
        has(run(SHRINE_A, "tab Alex ws", "tab Alex ws setcost", "tab Alex ws create", "tab Alex ws setknown a",
                "join Bob", "tab Bob ws"), "[help, info, create, delete, seticon, setspawn, setknown, setrespawn, setcost]\n"
                + "[a]\n[]\n[true, false]\nBob joins with UUID faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b\n[]\n");
    }
}
