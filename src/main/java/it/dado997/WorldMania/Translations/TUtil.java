/*
 * An enum of translation entries for the "WorldMania" template, with English as the default
 * language. It declares no constants, so getTranslations returns an empty list. Each constant
 * would build a new Translation on every get call, keyed by its constant name and holding its
 * default text.
 */
package it.dado997.WorldMania.Translations;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum TUtil implements TranslationHolder {
    ;

    private String defTranslation;
    /**
     * Set by setTranslationManager and null until then. Each enum constant holds its own copy of
     * this field.
     */
    private TranslationManager translationManager = null;

    TUtil(String defTranslation) {
        this.defTranslation = defTranslation;
    }

    @Override
    public String getTemplateName() {
        return "WorldMania";
    }

    @Override
    public String getDefaultTemplateLanguage() {
        return "English";
    }

    @Override
    public Translation get() {
        return new Translation(this, name(), defTranslation);
    }

    @Override
    public List<Translation> getTranslations() {
        return Arrays.stream(values()).map(TUtil::get).collect(Collectors.toList());
    }

    @Override
    public void setTranslationManager(TranslationManager translationManager) {
        this.translationManager = translationManager;
    }

    @Override
    public TranslationManager getTranslationManager() {
        return translationManager;
    }

    @Override
    public String toString() {
        // Builds a new Translation and returns that Translation's text form.
        return get().toString();
    }
}
