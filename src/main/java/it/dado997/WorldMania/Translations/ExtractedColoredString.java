package it.dado997.WorldMania.Translations;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text split into its colour codes ("§" and one character) and the text with each code replaced
 * by "**". A leading code is dropped from the text; Translation.translate() puts it back.
 */
public class ExtractedColoredString {

    private static final Pattern COLOR = Pattern.compile("§.");

    private final List<String> colors = new ArrayList<>();
    private final boolean startingWithColor;
    private final String string;

    private ExtractedColoredString(String text) {
        Matcher matcher = COLOR.matcher(text);
        while (matcher.find())
            colors.add(matcher.group());
        startingWithColor = COLOR.matcher(text).lookingAt();
        String replaced = matcher.replaceAll("**");
        string = startingWithColor ? replaced.substring(2) : replaced;
    }

    public static ExtractedColoredString get(String text) {
        return new ExtractedColoredString(text);
    }

    public List<String> getColors() {
        return colors;
    }

    public boolean isStartingWithColor() {
        return startingWithColor;
    }

    public String getString() {
        return string;
    }
}
