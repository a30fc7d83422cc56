package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class SyncIT {
    /**
     * The %s placeholder is filled with the world id that the receiver should read again.
     */
    static final String CACHE = "{\"key\":\"cache\",\"data\":{\"model\":\"worlds\",\"dataKey\":\"%s\"}}";

    static void cache(String key) {
        // Bukkit.getPlayer("alice") returns the carrier connection, so a test that calls this has
        // to have alice joined first.
        Bukkit.getMessenger().dispatchIncomingMessage(Bukkit.getPlayer("alice"), "worldmania:sync", String.format(CACHE, key).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void proxyRelaysCacheToEveryOtherServer() throws Exception {
        // A throwaway plug-ins folder for the proxy, holding only the built jar, and deleted once
        // the output has been read.
        File plugins = Files.createTempDirectory("proxy").toFile();
        Files.copy(new File("target/WorldMania.jar").toPath(), new File(plugins, "WorldMania.jar").toPath());
        // Bungee takes a plug-in only from its own class loader: the proxy runs in a JVM without target/classes
        String cp = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator)).filter(e -> !e.startsWith(new File("target").getAbsolutePath())).collect(Collectors.joining(File.pathSeparator));
        // Standard error is discarded, so only the relayed messages on standard output are
        // compared.
        Process proxy = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "standin.proxy.StandInProxy", plugins.getPath())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Closing the stream after the final "stop" sends end of input. readAllBytes then returns
        // once the proxy process closes its output.
        try (OutputStream in = proxy.getOutputStream()) {
            in.write(("message lobby cache {\"model\":\"worlds\",\"dataKey\":\"a\"}\nmessage survival cache {\"model\":\"worlds\",\"dataKey\":\"b\"}\nstop\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(proxy.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        FileUtils.deleteDirectory(plugins);
        // The message from lobby reaches only survival and the one from survival reaches only
        // lobby, in the order they were sent. No message goes back to the server it came from.
        assertEquals("[survival] worldmania:sync " + String.format(CACHE, "a") + "\n[lobby] worldmania:sync " + String.format(CACHE, "b") + "\n", out);
    }

    @Test
    void mySQLServerSendsCacheOnChange() throws Exception {
        try (StandIn s = new StandIn(); Connection c = StorageIT.db()) {
            StorageIT.enableMySQL(s);
            s.run("join alice", "op alice", "cmd alice wm manage world", "tick");
            // One settings click on the manage screen is enough to make the plug-in announce the
            // change for "world" to the proxy.
            String out = s.run("click alice 11");
            assertTrue(out.contains("[proxy] worldmania:sync " + String.format(CACHE, "world")), out);
        }
    }

    @Test
    void mySQLServerTakesChangeOnCache() throws Exception {
        try (StandIn s = new StandIn(); Connection c = StorageIT.db()) {
            StorageIT.enableMySQL(s);
            s.run("join alice", "op alice");
            // Changes the stored difficulty directly in the table, without going through the
            // plug-in. Only the cache message that follows tells the plug-in to reload.
            c.createStatement().execute("UPDATE worldmania_worlds SET state = REPLACE(state, '\"EASY\"', '\"HARD\"')");
            cache("world");
            // The screen now offers the step after HARD, which shows the reloaded value replaced
            // the one held in memory.
            assertTrue(s.run("cmd alice wm manage world", "tick").contains("DIAMOND_SWORD \"Difficulty\" | Click to change to Peaceful"));
        }
    }

    // Storage.syncFromDatabase: a row added, then removed, by another server
    @Test
    void cacheAddsAndDropsWorlds() throws Exception {
        try (StandIn s = new StandIn(); Connection c = StorageIT.db()) {
            StorageIT.enableMySQL(s);
            s.run("join alice", "op alice");
            // Copies world's row under the new id "other", which plays the role of a world created
            // by another server.
            c.createStatement().execute("INSERT INTO worldmania_worlds SELECT 'other', state FROM worldmania_worlds WHERE id = 'world'");
            cache("other");
            // The new world is listed but not loaded on this server.
            assertTrue(s.run("cmd alice wm", "tick").contains("\"other\" | Environment: NORMAL | Loaded: false"));
            c.createStatement().execute("DELETE FROM worldmania_worlds WHERE id = 'other'");
            cache("other");
            // After the row is deleted and the cache message is sent, the plug-in forgets the
            // world completely.
            assertTrue(s.run("cmd alice wm manage other").contains("doesn't exist"));
        }
    }
}
