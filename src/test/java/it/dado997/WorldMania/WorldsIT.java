package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

import it.dado997.WorldMania.Objects.EnvironmentalOptions;

class WorldsIT {
    /** A plug-in that offers a world generator, so the generator button has a choice. */
    public static class Gen extends JavaPlugin {
        @Override
        public ChunkGenerator getDefaultWorldGenerator(String world, String id) {
            // An empty generator is enough, because the test only needs some generator to exist.
            return new ChunkGenerator() {};
        }
    }

    static String read(StandIn s, String path) throws Exception {
        return Files.readString(s.file(path).toPath()).replaceAll("\\s", "");
    }

    @Test
    void createWorldWithChosenOptions() throws Exception {
        try (StandIn s = new StandIn()) {
            // The jar holds only plugin.yml, so Gen itself has to be found on the test's class
            // path.
            try (JarOutputStream j = new JarOutputStream(new FileOutputStream(s.file("plugins/Gen.jar")))) {
                j.putNextEntry(new ZipEntry("plugin.yml"));
                j.write("name: Gen\nversion: 1\nmain: it.dado997.WorldMania.WorldsIT$Gen\n".getBytes());
            }
            // The restart is what picks up the new Gen.jar.
            s.restart();
            // alice gets only the admin permission, not op. The clicks pick the generator options,
            // and the chat answer sets a numeric seed that is shown as typed.
            String out = s.run("join alice", "perm alice worldmania.admin", "cmd alice wm create alpha", "tick", "click alice 10",
                    "click alice 12", "click alice 14", "click alice 16", "click alice 18", "chat alice 12345", "tick");
            assertTrue(out.contains("inventory \"alpha > Generate\"") && out.contains("18: PAPER \"Seed\" | 12345"), out);
            // A text seed replaces the numeric one.
            out = s.run("click alice 18", "chat alice hello", "tick", "click alice 27");
            assertTrue(out.contains("Created the world:  alpha"), out);
            String level = read(s, "alpha/level.properties");
            // A text seed is stored as its String.hashCode(), so "hello" becomes 99162322, the
            // value stored in alpha.json.
            for (String p : new String[] {"environment=NETHER", "type=FLAT", "generator=Gen", "structures=false", "seed=" + "hello".hashCode()})
                assertTrue(level.contains(p), level);
            assertTrue(read(s, "plugins/WorldMania/worlds/alpha.json").contains("\"environmentalSettings\":{\"environment\":\"NETHER\","
                    + "\"worldType\":\"FLAT\",\"generateStructures\":false,\"generator\":\"Gen\",\"seed\":99162322}"));
            out = s.run("cmd alice wm create ALPHA", "cmd alice wm create", "chat alice alpha", "cmd alice wm create", "chat alice beta", "tick");
            // Splitting into three parts means two rejections: ALPHA is refused because the name
            // check ignores case, and "alpha" given in chat is refused as well. A create without a
            // name asks for one in chat, and a free name, beta, opens its own Generate screen.
            assertTrue(out.split("already exists").length == 3 && out.contains("Type in chat a name") && out.contains("\"beta > Generate\""), out);
        }
    }

    @Test
    void tpCloneRegenUnloadLoadDeleteAndRestart() throws Exception {
        try (StandIn s = new StandIn()) {
            EnvironmentalOptions end = new EnvironmentalOptions();
            end.setEnvironment(World.Environment.THE_END);
            s.plugin().getWorldManager().createWorld("beta", end);
            s.plugin().getWorlds().find("beta").setDifficulty(Difficulty.HARD);
            // The marker file shows whether a later command copied the folder or rebuilt it.
            Files.writeString(s.file("beta/marker").toPath(), "x");
            String out = s.run("join alice", "join bob", "perm alice worldmania.admin", "cmd alice wm tp beta", "cmd alice wm tp bob beta",
                    "cmd alice wm clone beta gamma", "cmd alice wm clone beta world", "worlds");
            // Cloning onto the existing "world" is refused. The clone gamma takes beta's
            // environment and difficulty, with no players in it.
            assertTrue(out.contains("Created the world:  gamma") && out.contains("already exists")
                    && out.matches("(?s).*beta THE_END HARD .* players \\[alice, bob].*gamma THE_END HARD .* players \\[]\n"), out);
            // The clone copies the folder on disk, marker included, as well as the stored
            // settings.
            assertTrue(s.file("gamma/marker").exists() && read(s, "plugins/WorldMania/worlds/gamma.json").contains("\"difficulty\":\"HARD\""));

            out = s.run("cmd alice wm regen beta", "worlds");
            // Regen moves everyone out of beta and rebuilds it from scratch, so the marker is
            // gone. The new level.properties uses the seed the plug-in has stored.
            assertTrue(out.contains("Regenerated world:  beta") && out.matches("(?s).*\nbeta THE_END HARD .* players \\[]\n.*"), out);
            assertFalse(s.file("beta/marker").exists());
            assertTrue(read(s, "beta/level.properties").contains("seed=" + s.plugin().getWorlds().find("beta").getEnvironmentalSettings().getSeed()));

            // These clicks on the manage screen unload the world. The same steps then unload
            // gamma.
            s.run("cmd alice wm manage beta", "tick", "click alice 51", "click alice 12");
            out = s.run("worlds", "cmd alice wm load beta", "cmd alice wm load beta", "cmd alice wm manage gamma", "tick", "click alice 51", "click alice 12");
            // The second load of beta reports that it is already loaded.
            assertTrue(out.startsWith("world ") && !out.contains("beta THE_END") && out.contains("World loaded beta")
                    && out.contains("World already loaded!"), out);
            // After a restart only beta is loaded again, so the loaded or unloaded state of each
            // world is kept.
            out = s.restart().run("worlds");
            assertTrue(out.contains("beta THE_END") && !out.contains("gamma"), out);

            // gamma is unloaded; the server's main world cannot be unloaded, so it stays
            out = s.run("join alice", "perm alice worldmania.admin", "cmd alice wm delete gamma", "cmd alice wm delete world",
                    "move alice beta", "cmd alice wm delete beta", "players", "cmd alice wm delete world");
            assertTrue(out.contains("alice world ") && out.contains("there isn't a world to teleport"), out);
            // Deleting removes both the world's folder and its stored entry, even for beta, which
            // alice was standing in.
            assertFalse(s.file("beta").exists() || s.file("plugins/WorldMania/worlds/beta.json").exists() || s.file("gamma").exists());
            assertTrue(s.file("world").exists() && s.plugin().getWorlds().find("world") != null);
            assertEquals(null, s.plugin().getWorlds().find("beta"));
        }
    }
}
