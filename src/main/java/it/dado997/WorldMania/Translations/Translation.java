/*
 * Resolves one phrase for its holder. It asks the holder's translation manager for the text under
 * the holder's template name and this phrase name, then puts back the colour codes extracted from
 * the default text. Each ** marker in the fetched text is replaced, in order, by the next
 * extracted colour.
 */
package it.dado997.WorldMania.Translations;

import java.util.regex.Pattern;

public class Translation {

    private TranslationHolder holder;
    private String phraseName;
    private ExtractedColoredString defaultTranslation;

    public Translation(TranslationHolder holder, String phraseName, String defTranslation) {
        this.holder = holder;
        this.phraseName = phraseName;
        this.defaultTranslation = ExtractedColoredString.get(defTranslation);
    }

    public String translate() {
        String templateName = holder.getTemplateName();
        String translation = holder.getTranslationManager().getTranslation(templateName, phraseName);
        // Prepending ** makes the first colour land at the very start. Example: colours [§7, §a]
        // and fetched "Click to **enable" become "**Click to **enable", then "§7Click to
        // **enable", then "§7Click to §aenable".
        if (defaultTranslation.isStartingWithColor())
            translation = "**" + translation;

        // Pattern.quote is needed because * is a regex metacharacter; each pass replaces only the
        // leftmost remaining marker.
        for (String color : defaultTranslation.getColors())
            translation = translation.replaceFirst(Pattern.quote("**"), color);

        return translation;
    }

    @Override
    public String toString() {
        return translate();
    }

    public TranslationHolder getHolder() {
        return holder;
    }

    public String getPhraseName() {
        return phraseName;
    }

    public ExtractedColoredString getDefaultTranslation() {
        return defaultTranslation;
    }
}
