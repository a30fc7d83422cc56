/*
 * Resolves phrase texts for enum phrase holders from YAML files, one per template and language.
 * registerTranslationHolder must run first: it records each template's default language and each
 * phrase's default text, and writes missing defaults into the default-language file.
 * getTranslation then falls back from the registry's current language to the default language, and
 * then to the recorded default text. Files are loaded lazily and cached under "template/language"
 * in a concurrent map. The two default maps are plain HashMaps, filled only during registration.
 */
package it.dado997.WorldMania.Translations;

import it.dado997.WorldMania.BootStrap.BootStrap;
import it.dado997.WorldMania.BootStrap.FileConfiguration.FileConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads phrases from <plugin folder>/translations/<template>/<language>.yml. Files are read once;
 * a reload builds a new manager.
 */
public class TranslationManager {

    private final BootStrap bootStrap;
    private final TranslationRegistry registry;
    private final Map<String, FileConfiguration> files = new ConcurrentHashMap<>();
    private final Map<String, String> defaultLanguages = new HashMap<>();
    private final Map<String, String> defaultTexts = new HashMap<>();

    public TranslationManager(BootStrap bootStrap, TranslationRegistry registry) {
        this.bootStrap = bootStrap;
        this.registry = registry;
    }

    /**
     * Hands every constant this manager and adds the missing phrases to the default language's file,
     * keeping those already there.
     */
    public void registerTranslationHolder(Class<? extends TranslationHolder> holderClass) {
        // The set means each changed file is saved once, after all constants are handled, however
        // many phrases it gained.
        Set<FileConfiguration> changed = new HashSet<>();
        for (TranslationHolder holder : holderClass.getEnumConstants()) {
            holder.setTranslationManager(this);
            Translation translation = holder.get();
            String template = holder.getTemplateName();
            String text = translation.getDefaultTranslation().getString();
            defaultLanguages.put(template, holder.getDefaultTemplateLanguage());
            // The key joins template and phrase with a dot; template "x" and phrase "HELLO" give
            // "x.HELLO".
            defaultTexts.put(template + "." + translation.getPhraseName(), text);
            FileConfiguration file = getFile(template, holder.getDefaultTemplateLanguage());
            // Only a missing phrase is written, so texts already edited in the file survive.
            if (file.get(translation.getPhraseName()) == null) {
                file.set(translation.getPhraseName(), text);
                changed.add(file);
            }
        }
        changed.forEach(FileConfiguration::save);
    }

    /**
     * The phrase in the stored language, else in the template's default language, else the default
     * text.
     */
    public String getTranslation(String template, String phrase) {
        Object text = getFile(template, registry.getLanguage()).get(phrase);
        if (text == null)
            text = getFile(template, defaultLanguages.get(template)).get(phrase);
        // A value that is not a string comes back through toString(); a phrase found in no file
        // and never registered gives null.
        return text == null ? defaultTexts.get(template + "." + phrase) : text.toString();
    }

    private FileConfiguration getFile(String template, String language) {
        // computeIfAbsent builds each FileConfiguration once per path; template "x" with language
        // "English" maps to translations/x/English.yml under the plug-in folder.
        return files.computeIfAbsent(template + "/" + language, path ->
                new FileConfiguration(bootStrap, new File(bootStrap.getPluginFolder(), "translations/" + path + ".yml")));
    }
}
