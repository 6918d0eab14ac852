package me.nordevik.wayshrines;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Console;

/**
 * Runs the stand-in server in a folder, as the start command does, and returns what it printed.
 */
final class StandIn {

    private StandIn() {}

    static String run(File dir, boolean vault, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Console(dir, vault, new PrintStream(out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Alex, an op, makes shrine a on the stone block 3 ahead of where he joined. */
    static final String SHRINE_A = "join Alex op\n" + shrine("a", 0);

    /** The lines by which Alex, once joined, makes a shrine on a stone block at x 65 3, with its spawn at x 64 0. */
    static String shrine(String name, int x) {
        return "tp Alex world " + x + ".5 64 0.5\nsetblock world " + x + " 65 3 STONE\ncmd Alex ws create " + name;
    }

    static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), () -> "'" + part + "' not in:\n" + out);
        }
    }

    static int count(String out, String part) {
        return out.split(Pattern.quote(part), -1).length - 1;
    }

    static File file(File dir, String name) {
        return new File(dir, "plugins/WayShrines/" + name);
    }

    static YamlConfiguration config(File dir) {
        return YamlConfiguration.loadConfiguration(file(dir, "config.yml"));
    }

    /** Sets one config.yml key before the next start. */
    static void setConfig(File dir, String path, Object value) throws Exception {
        YamlConfiguration config = config(dir);
        config.set(path, value);
        config.save(file(dir, "config.yml"));
    }
}
