package it.dado997.WorldMania.Translations;

import java.util.List;

/**
 * An enum of phrases: each constant's name() is the phrase, its text the default.
 */
public interface TranslationHolder {

    String getTemplateName();

    String getDefaultTemplateLanguage();

    Translation get();

    List<Translation> getTranslations();

    void setTranslationManager(TranslationManager translationManager);

    TranslationManager getTranslationManager();
}
