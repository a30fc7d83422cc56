package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmokeIT {
    @Test
    void helpListsTheSubcommands() throws Exception {
        try (StandIn s = new StandIn()) {
            String out = s.run("join alice", "perm alice worldmania.admin", "cmd alice wm help");
            assertTrue(out.contains("/worldmania create [name]"), out);
            assertTrue(s.plugin().getWorlds().find("world") != null);
        }
    }
}
