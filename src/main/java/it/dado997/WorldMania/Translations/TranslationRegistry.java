/*
 * Keeps the selected language as a registry entry named "translation" and converts it to and from
 * a JSON object holding one "language" property. Calling setLanguage stores the value and then
 * calls sync so the stored state follows the change.
 */
package it.dado997.WorldMania.Translations;

import com.google.gson.JsonObject;

import it.dado997.WorldMania.Settings.RegistryStorable;

public class TranslationRegistry extends RegistryStorable {

    private String language;

    public TranslationRegistry(String language) {
        super("translation");
        this.language = language;
    }

    @Override
    public void setState(JsonObject jsonObject) {
        // Gson's get returns null for a missing "language" member, so this line throws in that
        // case.
        this.language = jsonObject.get("language").getAsString();
    }

    @Override
    public JsonObject getState() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("language", this.language);
        return jsonObject;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
        this.sync();
    }
}
