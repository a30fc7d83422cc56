package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class StorageIT {
    /**
     * The screen test at the end compares the saved mysql.json against this exact text, so the
     * values typed in chat and the key order the plug-in writes must both match it.
     */
    static final String CREDENTIALS = "{\"hostname\":\"127.0.0.1\",\"port\":\"3306\",\"database\":\"test\",\"username\":\"root\",\"password\":\"\"}";
    /**
     * The output of this screen walk is compared line for line before and after a restart, so
     * every line it prints has to be deterministic.
     */
    static final String[] SCREENS = {"cmd alice wm manage world", "tick", "click alice 9", "click alice 27", "click alice 47", "click alice 50", "click alice 48", "close alice"};

    /**
     * Callers own the connection and close it in try-with-resources. The drop runs on each call,
     * so a test never sees rows left by an earlier test.
     */
    static Connection db() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/test", "root", "");
        c.createStatement().execute("DROP TABLE IF EXISTS worldmania_worlds");
        return c;
    }

    static void enableMySQL(StandIn s) throws Exception {
        Files.writeString(s.file("plugins/WorldMania/mysql/mysql.json").toPath(), "{\"credentials\":" + CREDENTIALS + ",\"ssl\":false,\"minimumIdle\":1,\"maximumPoolSize\":2}");
        // The extra tick lets work the plug-in queued during start-up run before the test goes on.
        s.restart().run("tick");
    }

    /**
     * Gives null when no row has the id, which the deletion test uses to prove a row is gone.
     */
    static String state(Connection c, String key) throws Exception {
        PreparedStatement select = c.prepareStatement("SELECT state FROM worldmania_worlds WHERE id = ?");
        select.setString(1, key);
        ResultSet rs = select.executeQuery();
        return rs.next() ? rs.getString(1) : null;
    }

    // Difficulty, locks, cost, a disabled entity, a blacklisted world and pvp, changed on the screens, then shown again after a restart
    static String changeAndRestart(StandIn s) {
        // The clone adds a second world, "copy", for the blacklist check at the end of the screen
        // changes.
        s.run("join alice", "op alice", "cmd alice wm clone world copy");
        // The clone finishes on another thread, so the test ticks until the message shows up.
        s.await("Created the world");
        s.run("cmd alice wm manage world", "tick", "click alice 11", "click alice 17", "click alice 29", "click alice 46", "click alice 26", "click alice 23",
                "click alice 47", "click alice 2", "click alice 50", "click alice 48", "click alice 1", "click alice 50", "click alice 9", "click alice 10", "close alice");
        // Taken after the changes, this is the reference that the run after the restart must
        // reproduce.
        String before = s.run(SCREENS);
        // Each expected fragment is looked for on its own, and the full output goes into the
        // failure message to help with diagnosis.
        for (String changed : new String[]{"IRON_SWORD", "SPONGE \"Weather locked\" | true", "TRAPPED_CHEST \"Time locked\" | true", "\"Cost\" | 1.0",
                "GRAY_DYE \"PvP\" | false", "\"zombie\" | Click to Allow", "\"copy\" | Click to Remove"})
            assertTrue(before.contains(changed), changed + "\n" + before);
        // A restart drops every player, so alice has to join and be made op again before the
        // screens can open.
        s.restart().run("join alice", "op alice");
        // Exact equality means unchanged settings must also come back the same, not only the seven
        // that were checked.
        assertEquals(before, s.run(SCREENS));
        return before;
    }

    @Test
    void screenSettingsSurviveRestartInFlatFiles() throws Exception {
        try (StandIn s = new StandIn()) {
            // With flat files no "[proxy]" sync message is printed. SyncIT shows that MySQL
            // storage sends one on each change.
            assertFalse(changeAndRestart(s).contains("[proxy]"));
        }
    }

    @Test
    void screenSettingsSurviveRestartInMySQL() throws Exception {
        try (StandIn s = new StandIn(); Connection c = db()) {
            enableMySQL(s);
            changeAndRestart(s);
            assertTrue(state(c, "world").contains("\"cost\":\"1.0\""), state(c, "world"));
            // Once MySQL is on, the world's state lives in the table, and the check makes sure no
            // flat file is left for it.
            assertFalse(s.file("plugins/WorldMania/worlds/world.json").exists());
        }
    }

    // Storable.destroy with MySQL: the row goes, and a restart does not bring the world back
    @Test
    void deletedWorldLeavesNoRowInMySQL() throws Exception {
        try (StandIn s = new StandIn(); Connection c = db()) {
            enableMySQL(s);
            s.run("join alice", "op alice", "cmd alice wm clone world copy");
            s.await("Created the world");
            assertNotNull(state(c, "copy"));
            s.run("cmd alice wm delete copy", "tick");
            assertNull(state(c, "copy"));
            // The restart proves the plug-in reloads from the table and does not bring the deleted
            // world back. The row for "world" shows the load did happen.
            s.restart().run("tick");
            assertNull(state(c, "copy"));
            assertNotNull(state(c, "world"));
        }
    }

    @Test
    void mySQLScreenTestsSavesAndDisables() throws Exception {
        try (StandIn s = new StandIn(); Connection c = db()) {
            // Opens the main screen and then the MySQL screen. The same steps are used again at
            // the end to reach that screen once MySQL is enabled.
            String[] open = {"join alice", "op alice", "cmd alice wm", "tick", "click alice 52", "tick"};
            s.run(open);
            // Enters the fields in the order hostname, port, database, username, with a wrong
            // password, and then tests the connection.
            s.run("click alice 11", "chat alice 127.0.0.1", "chat alice 3306", "chat alice test", "chat alice root", "chat alice nope", "click alice 17");
            // The test runs on another thread, so the server's refusal is awaited rather than read
            // at once.
            String failed = s.await("Access denied");
            assertTrue(failed.contains("Connection failed."), failed);
            s.run("click alice 11", "click alice 11", "chat alice 127.0.0.1", "chat alice 3306", "chat alice test", "chat alice root", "chat alice ",
                    "click alice 4", "click alice 17");
            // This MariaDB has no SSL, and the test uses the settings chosen on the screen
            assertTrue(s.await("Trying to connect with ssl").contains("Connection failed."));
            // The second click on slot 4 leaves ssl off, as the stored file shows. The clicks on
            // slots 5 and 6 set the pool sizes that are later saved as 9 and 11.
            s.run("click alice 4", "click alice 5 right", "click alice 6 left", "click alice 17");
            // The Save button only appears after a connection test succeeds.
            s.await("EMERALD_BLOCK \"Save\"");
            s.run("click alice 17");
            // Saving the settings stops the server, so they take effect on the next start.
            assertFalse(s.isRunning());
            // Whitespace is removed so the check does not depend on how the JSON is formatted.
            String stored = Files.readString(s.file("plugins/WorldMania/mysql/mysql.json").toPath()).replaceAll("\\s", "");
            assertEquals("{\"credentials\":" + CREDENTIALS + ",\"ssl\":false,\"minimumIdle\":9,\"maximumPoolSize\":11}", stored);
            s.restart().run("tick");
            assertNotNull(state(c, "world"));
            // With MySQL active, the same button on the same screen now disables it: the server
            // stops again and the credentials are removed from the file.
            s.run(open);
            s.run("click alice 17");
            assertFalse(s.isRunning());
            assertFalse(Files.readString(s.file("plugins/WorldMania/mysql/mysql.json").toPath()).contains("credentials"));
        }
    }
}
