/*
 * Holds one translated string, set in the constructor and returned unchanged by get and toString.
 */
package it.dado997.WorldMania.Translations;

public class TranslationOptions {
    private String translatedString;
    public TranslationOptions(String translatedString){
        this.translatedString = translatedString;
    }
    public String get(){
        return this.translatedString;
    }

    /**
     * Delegating to get lets the wrapper be used directly in string concatenation.
     */
    @Override
    public String toString() {
        return get();
    }
}
