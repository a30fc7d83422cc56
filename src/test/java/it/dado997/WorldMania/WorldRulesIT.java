package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

import it.dado997.WorldMania.Objects.CustomWorld;
import it.dado997.WorldMania.Objects.EnvironmentalOptions;

class WorldRulesIT {
    static String json(StandIn s, String world) throws Exception {
        // Whitespace is removed so the substring checks do not depend on how the JSON is
        // formatted.
        return Files.readString(s.file("plugins/WorldMania/worlds/" + world + ".json").toPath()).replaceAll("\\s", "");
    }

    @Test
    void registersServerWorldsAndAppliesStoredData() throws Exception {
        try (StandIn s = new StandIn()) {
            // The world is made through Bukkit, not the plug-in. A tick lets the plug-in register
            // it and store its current difficulty, HARD.
            Bukkit.createWorld(new WorldCreator("raw")).setDifficulty(Difficulty.HARD);
            s.run("tick");
            assertTrue(json(s, "raw").contains("\"difficulty\":\"HARD\""));
            Bukkit.createWorld(new WorldCreator("old").environment(World.Environment.THE_END));
            // an entry from before environment data were stored
            Files.writeString(s.file("plugins/WorldMania/worlds/old.json").toPath(), "{icon:STONE,difficulty:PEACEFUL,weatherLock:false,timeLock:false}");
            String out = s.restart().run("worlds");
            assertTrue(out.contains("old THE_END PEACEFUL"), out);
            assertTrue(json(s, "old").contains("\"environmentalSettings\":{\"environment\":\"THE_END\""));
        }
    }

    @Test
    void chatJoinGameModeAndTabList() throws Exception {
        try (StandIn s = new StandIn()) {
            s.plugin().getWorldManager().createWorld("beta", new EnvironmentalOptions());
            // Sends new joiners to beta and turns on per-world chat, tab list and the chat prefix.
            Files.writeString(s.file("plugins/WorldMania/Config.dat").toPath(),
                    "onJoinWorld: beta\nperWorldChat: true\nperWorldTabList: true\nworldPrefixChat: true\n");
            s.run("console wm reload");
            CustomWorld world = s.plugin().getWorlds().find("world"), beta = s.plugin().getWorlds().find("beta");
            world.setGameMode("CREATIVE");
            beta.setGameMode("ADVENTURE");
            // Bob joins while beta's spawn is on, so he lands in beta and takes beta's ADVENTURE
            // mode.
            s.run("join bob");
            // With beta's spawn off, carol and dan join into "world" and get its CREATIVE mode.
            beta.setSpawn(false);
            String out = s.run("join carol", "join dan", "chat carol hi", "players");
            // Carol's message reaches only the players in her own world, with the world's name as
            // a prefix. Bob, in beta, gets nothing. The substring stops before the players
            // listing.
            assertEquals("[carol] [world] <carol> hi\n[dan] [world] <carol> hi\n", out.substring(0, out.indexOf("bob ")));
            // On the tab list each player is hidden from the players in other worlds.
            assertTrue(out.contains("bob beta 0.5 65.0 0.5 ADVENTURE health 20.0 food 20 hidden [carol, dan]")
                    && out.contains("carol world 0.5 65.0 0.5 CREATIVE health 20.0 food 20 hidden [bob]"), out);
            // "NULL" leaves the game mode alone. Carol, back in "world", keeps ADVENTURE from beta
            // instead of getting CREATIVE again.
            world.setGameMode("NULL");
            out = s.run("move carol beta", "players", "move carol world", "players");
            assertTrue(out.contains("carol beta 0.5 65.0 0.5 ADVENTURE health 20.0 food 20 hidden [dan]")
                    && out.contains("carol world 0.5 65.0 0.5 ADVENTURE health 20.0 food 20 hidden [bob]"), out);
        }
    }

    @Test
    void spawnDamageFoodHealPortalsAndLocks() throws Exception {
        try (StandIn s = new StandIn()) {
            s.plugin().getWorldManager().createWorld("beta", new EnvironmentalOptions());
            // The tick lets the new world be registered before it is looked up with find.
            s.run("tick");
            CustomWorld world = s.plugin().getWorlds().find("world"), beta = s.plugin().getWorlds().find("beta");
            world.addDisabledEntity(EntityType.ZOMBIE);
            world.setPvp(false);
            world.setHunger(false);
            world.setAutoheal(false);
            world.setPortals(false);
            world.setTimeLocked(true);
            beta.setWeatherLocked(true);
            beta.setLinkedWorld("world");
            String out = s.run("spawn world ZOMBIE", "spawn beta ZOMBIE", "join alice", "join bob", "damage alice ENTITY_ATTACK bob",
                    "damage alice FALL", "food alice 10", "regain alice 2", "portal alice beta", "move bob beta", "portal bob beta", "worlds");
            // Mob spawning is off only in world, so the zombie appears only in beta. PvP is off,
            // so the attack is cancelled, but the fall still takes health from 20.0 to 15.0.
            // Hunger and healing are off, so the food and regain changes are cancelled. Portals
            // are off in world, so alice's portal is cancelled. Bob's portal starts in beta and
            // takes him to the linked world.
            assertTrue(out.startsWith("spawn ZOMBIE in world: cancelled\nspawn ZOMBIE in beta: applied (1 entities)\n"
                    + "damage alice ENTITY_ATTACK bob: cancelled\ndamage alice FALL: applied (health 15.0)\nfood alice 10: cancelled\n"
                    + "regain alice 2: cancelled\nportal alice beta: cancelled\nportal bob beta: applied (now in world)\n"), out);
            // The last two lines of the "worlds" output are world's line and then beta's, which
            // the weather and time checks compare against.
            String[] before = out.split("\n");
            Bukkit.getWorld("world").setWeatherDuration(5);
            Bukkit.getWorld("beta").setWeatherDuration(5);
            // "tick 100" prints nothing, so after[0] is world's line and after[1] is beta's.
            String[] after = s.run("tick 100", "worlds").split("\n");
            // World's time is locked, so its line stays the same apart from the storm, which
            // starts once its weather duration of 5 has run out.
            assertEquals(before[before.length - 2].replace("storm false", "storm true"), after[0], out);
            // Field 4 of beta's line is its time. For example, "beta NORMAL EASY time 6000" splits
            // into beta, NORMAL, EASY, time, 6000, and the test then expects 6101. Beta's weather
            // is locked, so it has no storm.
            assertTrue(after[1].startsWith("beta NORMAL EASY time " + (Long.parseLong(before[before.length - 1].split(" ")[4]) + 101) + " storm false"), after[1]);
            // a linked world that is not loaded leaves the portal's own destination
            beta.setLinkedWorld("nether");
            assertEquals("portal bob beta: applied (now in beta)\n", s.run("move bob beta", "portal bob beta"));
        }
    }
}
