/*
 * Tests the per-language phrase files under translations/WorldMania. The files store plain text,
 * with ** marking the part shown in the highlight colour. The colours themselves come from the
 * built-in defaults, so an edited phrase keeps them. A reload reads the edited file and writes
 * back any key that is missing. The language chosen in translation.json supplies the phrases it
 * has, and the default language fills in the rest.
 */
package it.dado997.WorldMania;

import static org.junit.jupiter.api.Assertions.*;

import it.dado997.WorldMania.Translations.T;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class TranslationsIT {

    @Test
    void freshStartWritesTheDefaultsAndKeepsTheirColours() throws Exception {
        try (StandIn s = new StandIn()) {
            String file = Files.readString(s.file("plugins/WorldMania/translations/WorldMania/English.yml").toPath());
            // The written file holds no colour codes. Only the ** markers show where the colour
            // changes.
            assertTrue(file.contains("GUI_PREVIOUS: Previous\n") && file.contains("GUI_CLICK_TO_ENABLE_SSL: Click to **enable **SSL\n"), file);
            // Each ** toggles between the phrase's base colour §7 and the highlight §a. So "Click
            // to **enable **SSL" becomes §7Click to §aenable §7SSL.
            assertEquals("§7Click to §aenable §7SSL", T.GUI_CLICK_TO_ENABLE_SSL.toString());
            assertEquals("§cCommand not found!", T.COMMAND_NOTFOUND.toString());
        }
    }

    @Test
    void editedPhraseShowsAfterReloadWithTheDefaultColours() throws Exception {
        try (StandIn s = new StandIn()) {
            Path file = s.file("plugins/WorldMania/translations/WorldMania/English.yml").toPath();
            // Makes three edits: a changed reload message, a changed phrase with markers, and a
            // GUI_NEXT entry removed completely.
            Files.writeString(file, Files.readString(file).replace("Plugin reloaded successfully!", "Ricaricato!")
                    .replace("Click to **enable **SSL", "Clicca per **attivare **SSL").replace("GUI_NEXT: Next\n", ""));
            assertEquals("[console] [WorldMania] Ricaricato!\n", s.run("console wm reload"));
            // The Italian text gets the same §7 and §a colours as the English default.
            assertEquals("§7Clicca per §aattivare §7SSL", T.GUI_CLICK_TO_ENABLE_SSL.toString());
            // The reload put the missing key back with its default value.
            assertTrue(Files.readString(file).contains("GUI_NEXT: Next\n"));
        }
    }

    @Test
    void storedLanguageGivesItsPhrasesAndTheDefaultTheRest() throws Exception {
        try (StandIn s = new StandIn()) {
            Files.writeString(s.file("plugins/WorldMania/translation/translation.json").toPath(), "{\"language\": \"Italiano\"}");
            Files.writeString(s.file("plugins/WorldMania/translations/WorldMania/Italiano.yml").toPath(), "COMMAND_NOTFOUND: Comando sconosciuto!\n");
            s.restart().run("join alice", "op alice");
            // The first line comes from Italiano.yml. The help hint is not in that file, so it
            // falls back to the default English phrase.
            assertEquals("[alice] [WorldMania] Comando sconosciuto!\n[alice] Type in chat /worldmania help to see all commands.\n", s.run("cmd alice wm foo"));
            assertEquals("§cComando sconosciuto!", T.COMMAND_NOTFOUND.toString());
        }
    }
}
