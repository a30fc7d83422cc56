/*
 * Integration tests that drive the commands through StandIn, a scripted server. Its run() takes
 * lines such as "join", "perm", "cmd", "console", "click", "chat", "tab" and "tick", and returns
 * what was sent, one "[name] text" line each. server() gives each test a fresh setup: a second
 * world w2, alice with worldmania.admin, and bob with only worldmania.tp. Each test closes its
 * StandIn with try-with-resources.
 */
package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.*;

import it.dado997.WorldMania.Objects.EnvironmentalOptions;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class CommandsIT {

    static StandIn server() {
        StandIn s = new StandIn();
        s.plugin().getWorldManager().createWorld("w2", new EnvironmentalOptions());
        s.run("join alice", "perm alice worldmania.admin", "join bob", "perm bob worldmania.tp");
        return s;
    }

    @Test
    void helpPagesTheSubcommands() throws Exception {
        try (StandIn s = server()) {
            String out = s.run("cmd alice wm help");
            // Page 1 lists reload but not manage, which sits on page 2; there is no page 3, so
            // asking for it gets the invalid-arguments reply with the help usage.
            assertTrue(out.contains("/worldmania reload") && out.contains("Page 1/2") && !out.contains("manage"), out);
            out = s.run("cmd alice wm help 2");
            assertTrue(out.contains("/worldmania manage <world>") && out.contains("Page 2/2"), out);
            assertTrue(s.run("cmd alice wm help 3").contains("[alice] [WorldMania] Invalid Arguments!\n[alice] /worldmania help\n"));
        }
    }

    @Test
    void reloadFromPlayerAndConsole() throws Exception {
        try (StandIn s = server()) {
            // Reload must answer the same way from a player and from the console.
            assertTrue(s.run("cmd alice wm reload").contains("[alice] [WorldMania] Plugin reloaded successfully!"));
            assertTrue(s.run("console wm reload").contains("[console] [WorldMania] Plugin reloaded successfully!"));
        }
    }

    @Test
    void noArgumentOpensTheOverview() throws Exception {
        try (StandIn s = server()) {
            // The tick lets the overview inventory open before the output is checked.
            String out = s.run("cmd alice wm", "tick");
            assertTrue(out.contains("[alice] inventory \"WorldMania\"") && out.contains("\"w2\""), out);
        }
    }

    @Test
    void wrongUsesAreAnswered() throws Exception {
        try (StandIn s = server()) {
            // These are exact-output checks: an unknown subcommand, a clone given one name where
            // two are needed, and bob, holding only worldmania.tp, asking for help.
            assertEquals("[alice] [WorldMania] Command not found!\n[alice] Type in chat /worldmania help to see all commands.\n", s.run("cmd alice wm foo"));
            assertEquals("[alice] [WorldMania] Invalid Arguments!\n[alice] /worldmania clone <oldWorld> <newWorld>\n", s.run("cmd alice wm clone w2"));
            assertEquals("[bob] You don't have permission to perform this action!\n", s.run("cmd bob wm help"));
        }
    }

    @Test
    void cooldownRefusesTheSecondTeleport() throws Exception {
        try (StandIn s = server()) {
            // Writing Config.dat and reloading turns on a 30-second cooldown.
            Files.writeString(s.file("plugins/WorldMania/Config.dat").toPath(), "coolDownEnabled: true\ncoolDownTime: 30\n");
            s.run("console wm reload");
            assertTrue(s.run("cmd bob wmtp w2").contains("Successfully teleported."));
            // Either 29 or 30 is accepted, in case the clock crosses a second between the two
            // commands.
            assertTrue(s.run("cmd bob wmtp world").matches("\\[bob] You cant use that commands for another (29|30) seconds!\n"));
            // The teleport menu keeps its own cooldown, across menus
            s.run("cmd bob wmtp", "tick", "click bob 2");
            // The menu keeps its own cooldown, so the first menu click (slot 2) still goes
            // through; the second is refused, which leaves bob in world.
            assertTrue(s.run("cmd bob wmtp", "tick", "click bob 1").contains("You cant use that commands for another"));
            assertEquals("world", ScreensIT.at("bob"));
        }
    }

    @Test
    void blacklistOfTheWorldLeftRefuses() throws Exception {
        try (StandIn s = server()) {
            // The blacklist of the world being left is what counts: w2 lists world, so once bob is
            // in w2 he cannot go back to world.
            s.plugin().getWorlds().find("w2").addBlackListWorld("world");
            assertTrue(s.run("cmd bob wmtp w2").contains("Successfully teleported."));
            assertEquals("[bob] [WorldMania] You cannot go in this world from your world.\n", s.run("cmd bob wmtp world"));
        }
    }

    @Test
    void fullWorldRefuses() throws Exception {
        try (StandIn s = server()) {
            s.plugin().getWorlds().find("w2").setPlayerLimit(1);
            // With a limit of 1, alice alone fills w2.
            s.run("move alice w2");
            assertEquals("[bob] [WorldMania] This world has reached the limit of players!\n", s.run("cmd bob wmtp w2"));
        }
    }

    @Test
    void costIsPaidAfterConfirm() throws Exception {
        try (StandIn s = server()) {
            s.plugin().getWorlds().find("w2").setCost(5);
            // A balance of 3 is below the cost of 5, so the first try is refused. With 12, a
            // confirm title appears, and answering confirm pays, leaving 12 - 5 = 7.
            s.run("balance bob 3");
            assertEquals("[bob] [WorldMania] Insufficient money! You need: 5.0\n", s.run("cmd bob wmtp w2"));
            s.run("balance bob 12");
            assertTrue(s.run("cmd bob wmtp w2").contains("title: Confirm the payment of: 5.0"));
            assertTrue(s.run("chat bob confirm").contains("[bob] Successfully teleported."));
            assertTrue(s.run("balance bob").contains("balance bob: $7.00\n"));
        }
    }

    @Test
    void teleportAnotherPlayer() throws Exception {
        try (StandIn s = server()) {
            // The player form needs worldmania.tpothers; the console form below needs no perm
            // line.
            s.run("perm bob worldmania.tpothers", "cmd bob wmtp alice w2");
            assertTrue(s.run("players").contains("alice w2 "));
            assertEquals("[console] Successfully teleported.\n", s.run("console wmtp alice world"));
            assertTrue(s.run("players").contains("alice world "));
            // carl never joined, so the player lookup fails.
            assertEquals("[console] [WorldMania] Player not founded!\n", s.run("console wmtp carl w2"));
            assertEquals("[console] [WorldMania] Invalid Arguments!\n[console] /wmtp <player> <world>\n", s.run("console wmtp alice"));
        }
    }

    @Test
    void tabCompletion() throws Exception {
        try (StandIn s = server()) {
            // Completion filters by prefix: "re" matches regen and reload, and "wo" matches world
            // only.
            assertEquals("[alice] tab: regen, reload\n", s.run("tab alice wm re"));
            assertEquals("[alice] tab: world\n", s.run("tab alice wm tp wo"));
            assertEquals("[bob] tab: w2\n", s.run("tab bob wmtp "));
        }
    }
}
