/*
 * GUI integration tests. StandIn scripts players clicking inventory slots (optionally with right
 * or q), chatting answers to dialogs and advancing ticks. The tests check the printed inventories,
 * shown as slot: material "name" | lore, and the world state that follows. has() asserts several
 * substrings at once and puts the whole output in the failure message, and at() reads a player's
 * current world through Bukkit. Each test builds and closes its own StandIn.
 */
package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.*;

import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Objects.EnvironmentalOptions;
import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class ScreensIT {
    static void has(String out, String... texts) {
        for (String t : texts)
            assertTrue(out.contains(t), t + " not in:\n" + out);
    }

    static String at(String player) {
        return Bukkit.getPlayer(player).getWorld().getName();
    }

    @Test
    void overviewPagesSearchesManagesTeleportsDeletesAndCreates() throws Exception {
        try (StandIn s = new StandIn()) {
            // Stores w10 to w49. The first page ends with w45 in slot 36 and page 2 starts with
            // w46, so a page holds 36 worlds.
            for (int i = 10; i < 50; i++)
                s.plugin().storeWorld("w" + i).createWorld();
            String out = s.run("join alice", "op alice", "cmd alice wm", "tick");
            has(out, "\n  36: YELLOW_STAINED_GLASS_PANE \"w45\"", "\n  54: ARROW \"Next\"");
            // Page 1 has no slot 46; the Previous arrow appears only from page 2.
            assertFalse(out.contains("\"w46\"") || out.contains("\n  46: "), out);
            has(s.run("click alice 54"), "\n  1: YELLOW_STAINED_GLASS_PANE \"w46\"", "\n  46: ARROW \"Previous\"");
            has(s.run("click alice 46"), "\n  1: YELLOW_STAINED_GLASS_PANE \"w10\"");
            // Slot 47 starts a search. The answer W49 still finds w49, and slot 47 turns into a
            // redstone block while the filter is on; clicking it again clears the filter.
            out = s.run("click alice 47", "chat alice W49", "tick");
            has(out, "\n  1: YELLOW_STAINED_GLASS_PANE \"w49\"", "\n  47: REDSTONE_BLOCK");
            assertFalse(out.contains("\"w10\""), out);
            has(s.run("click alice 47"), "\n  1: YELLOW_STAINED_GLASS_PANE \"w10\"", "\n  47: COMPASS");
            // w11 is not loaded, so clicking it opens the Load world screen, and slot 14 there
            // loads it.
            has(s.run("click alice 2", "tick"), "inventory \"Load world\"");
            has(s.run("click alice 14", "tick"), "\"w11\" | Environment: NORMAL | Loaded: true");
            assertTrue(s.plugin().getWorlds().find("w11").isLoaded());
            has(s.run("click alice 2", "tick"), "inventory \"w11\"");
            // Slot 54 returns to the overview, where a right click on w11 teleports alice there.
            s.run("click alice 54", "tick", "click alice 2 right");
            assertEquals("w11", at("alice"));
            // Pressing q on a world opens the delete screen, and slot 12 confirms it.
            has(s.run("click alice 2 q", "tick"), "inventory \"Delete world\"");
            // Deleting w11 while alice stands in it sends her back to world; w10 is deleted the
            // same way.
            s.run("click alice 12", "tick", "click alice 1 q", "tick", "click alice 12", "tick");
            assertEquals("world", at("alice"));
            assertNull(s.plugin().getWorlds().find("w11"));
            assertNull(s.plugin().getWorlds().find("w10"));
            // Slot 50 starts world creation and asks for the name in chat.
            has(s.run("click alice 50"), "title: WorldCreator | Type in chat a name");
            has(s.run("chat alice neww", "tick"), "inventory \"neww > Generate\"");
            has(s.run("cmd alice wm", "tick", "click alice 52", "tick"), "inventory \"MySQL\"");
            // 39 other worlds: the blacklist picker keeps its next button beside the back button
            has(s.run("cmd alice wm manage world", "tick", "click alice 48", "tick"), "\n  50: ARROW \"Previous\"", "\n  54: ARROW \"Next\"");
        }
    }

    @Test
    void worldViewChangesTheWorld() throws Exception {
        try (StandIn s = new StandIn()) {
            s.plugin().getWorldManager().createWorld("w2", new EnvironmentalOptions());
            s.plugin().getWorldManager().createWorld("w3", new EnvironmentalOptions());
            CustomWorld w = s.plugin().getWorlds().find("w2");
            // Bob in w2 plus a zombie and a cow give the entity clear later both something to
            // remove and something to keep.
            s.run("join alice", "op alice", "join bob", "move bob w2", "spawn w2 ZOMBIE", "spawn w2 COW", "cmd alice wm manage w2", "tick");
            // After three difficulty clicks w2 is peaceful and the button offers Easy next; the
            // weather and time locks each take one click.
            has(s.run("click alice 11", "click alice 11", "click alice 11", "click alice 17", "click alice 29"),
                    "11: WOODEN_SWORD \"Difficulty\" | Click to change to Easy", "17: SPONGE \"Weather locked\" | true", "29: TRAPPED_CHEST \"Time locked\" | true");
            assertEquals(Difficulty.PEACEFUL, Bukkit.getWorld("w2").getDifficulty());
            assertTrue(w.isWeatherLocked() && w.isTimeLocked());
            // Slot 35 opens the icon picker; its page 2 starts with COOKED_BEEF and has a back
            // arrow in slot 46.
            has(s.run("click alice 35", "tick", "click alice 54"), "\n  1: COOKED_BEEF", "\n  46: ARROW");
            // Searching "sponge" puts WET_SPONGE in slot 2, and picking it sets the icon.
            has(s.run("click alice 47", "chat alice sponge", "tick"), "\n  2: WET_SPONGE");
            has(s.run("click alice 2", "tick"), "35: WET_SPONGE \"Icon\"");
            assertEquals("WET_SPONGE", w.getIcon().name());
            // In the cost screen, slot 26 adds the unit and q on it switches the unit: +1 gives 1,
            // q sets the unit to 10, and +10 gives 11.
            has(s.run("click alice 46", "tick", "click alice 26", "click alice 26 q", "click alice 26"), "Using unit: 10", "Actually cost: $11.00");
            // Slot 20 subtracts the unit, 11 - 10 = 1. Typed text that is not a number is refused.
            has(s.run("click alice 20", "click alice 9", "chat alice abc", "tick"), "Actually cost: $1.00", "The cost inserted isn't a number!");
            // A typed 2.5 is accepted and slot 23 stores it.
            s.run("click alice 9", "chat alice 2.5", "tick", "click alice 23", "tick");
            assertEquals("2.5", w.getCost());
            // Searching "zombie" in the entity screen and clicking it puts ZOMBIE in the list, and
            // its lore then offers to allow spawning.
            s.run("click alice 47", "tick", "click alice 47", "chat alice zombie", "tick");
            has(s.run("click alice 1"), "1: GLASS \"zombie\" | Click to Allow spawn");
            assertTrue(w.getEntityList().contains(EntityType.ZOMBIE));
            // Slot 53 removes the listed types from w2: the zombie goes, while bob and the cow
            // stay.
            s.run("click alice 53");
            assertEquals("[PLAYER, COW]", Bukkit.getWorld("w2").getEntities().stream().map(Entity::getType).sorted().toList().toString());
            // Picking w3 in the blacklist picker adds it to w2's blacklist.
            s.run("click alice 50", "tick", "click alice 48", "tick", "click alice 1");
            assertTrue(w.getBlackListWorlds().contains("w3"));
            // Bob's head is listed, and clicking it takes alice to him in w2.
            has(s.run("click alice 50", "tick", "click alice 23", "tick"), "1: PLAYER_HEAD \"bob\"");
            s.run("click alice 1");
            assertEquals("w2", at("alice"));
            has(s.run("click alice 54", "tick", "click alice 9", "tick"), "inventory \"w2 > Properties\"");
            // Slot 51 opens the Unload screen, and slot 16 there goes back to w2's screen without
            // unloading.
            has(s.run("click alice 27", "tick", "click alice 51", "tick", "click alice 16", "tick"), "inventory \"Unload\"", "inventory \"w2\"");
            // Unloading w2 with bob inside it moves him to w3.
            s.run("click alice 51", "tick", "click alice 12", "tick");
            assertFalse(w.isLoaded());
            assertEquals("w3", at("bob"));
            // Deleting w3 removes its folder and sends bob to world.
            s.run("cmd alice wm manage w3", "tick", "click alice 50", "tick", "click alice 12", "tick");
            assertNull(s.plugin().getWorlds().find("w3"));
            assertFalse(s.file("w3").exists());
            assertEquals("world", at("bob"));
            // In world's screen, slot 54 returns to the overview.
            has(s.run("cmd alice wm manage world", "tick", "click alice 54", "tick"), "inventory \"WorldMania\"");
        }
    }

    @Test
    void propertiesToggleAndTakeChat() throws Exception {
        try (StandIn s = new StandIn()) {
            s.run("join alice", "op alice", "cmd alice wm manage world", "tick", "click alice 9", "tick");
            CustomWorld w = s.plugin().getWorlds().find("world");
            // After one click each, the toggles read false and the game mode button shows
            // SURVIVAL.
            has(s.run("click alice 10", "click alice 11", "click alice 12", "click alice 13", "click alice 14", "click alice 15"),
                    "10: GRAY_DYE \"PvP\" | false", "14: RED_BED \"Spawn\" | false", "15: DIAMOND \"GameMode\" | SURVIVAL");
            assertFalse(w.isPvp() || w.isHunger() || w.isAutoheal() || w.isPortals() || w.isSpawn());
            // A second PvP click turns it on, and four more game mode clicks end at NULL.
            s.run("click alice 10", "click alice 15", "click alice 15", "click alice 15", "click alice 15");
            assertTrue(w.isPvp());
            assertEquals("NULL", w.getGameMode());
            // The limit prompt refuses text that is not a number; 5 is accepted and shown in slot
            // 16.
            has(s.run("click alice 16", "chat alice many", "tick"), "The limit inserted isn't a number!");
            has(s.run("click alice 16", "chat alice 5", "tick"), "Setted limit: 5", "16: NAME_TAG \"Player limit\" | 5");
            has(s.run("click alice 17", "chat alice nether", "tick"), "Setted linkedWorld: nether");
            // Both values come back as strings.
            assertEquals("5", w.getPlayerLimit());
            assertEquals("nether", w.getLinkedWorld());
        }
    }

    @Test
    void teleportMenuStaysOpenWithAnUnloadedWorld() throws Exception {
        try (StandIn s = new StandIn()) {
            s.plugin().storeWorld("w2").createWorld();
            s.plugin().getWorldManager().createWorld("w3", new EnvironmentalOptions());
            // Twenty ticks span a SEC UpdateEvent, and the menu must still be open after it.
            String out = s.run("join alice", "op alice", "cmd alice wmtp", "tick", "tick 20");
            has(out, "inventory \"Tp GUI\"", "1: YELLOW_STAINED_GLASS_PANE \"w2\"", "2: YELLOW_STAINED_GLASS_PANE \"w3\"");
            assertFalse(out.contains("closed"), out);
            s.run("click alice 2");
            assertEquals("w3", at("alice"));
            // w2 was stored but never loaded, so its slot refuses the teleport.
            has(s.run("click alice 1"), "That world isn't loaded!");
            s.plugin().getWorlds().find("w3").setPlayerLimit(1);
            s.run("move alice world", "join bob", "move bob w3", "cmd alice wmtp", "tick");
            // w3 is full with bob in it, so alice is refused and stays in world.
            has(s.run("click alice 2"), "This world has reached the limit of players!");
            assertEquals("world", at("alice"));
        }
    }
}
