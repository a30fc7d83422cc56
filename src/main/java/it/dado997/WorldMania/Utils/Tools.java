package it.dado997.WorldMania.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class Tools {

    // PEACEFUL gives "Peaceful", WET_SPONGE gives "Wet Sponge"
    public static String getEnumName(Enum<?> value) {
        return Arrays.stream(value.name().toLowerCase().split("_"))
                .map(StringUtils::capitalize)
                .collect(Collectors.joining(" "));
    }

    // Whole numbers lose the ".0": 10 gives "10", 0.1 gives "0.1"
    public static String getNumberString(float number) {
        return number == (long) number ? String.valueOf((long) number) : String.valueOf(number);
    }

    // The array under the key; a missing one is added first
    public static JsonArray getOrCreateArray(JsonObject object, String key) {
        if (!object.has(key)) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    /**
     * Splits the text at spaces into lines of at most width characters. A word longer than that
     * gets a line of its own. A null text gives no lines.
     */
    public static String[] lineSplitter(String text, int width) {
        if (text == null) {
            return new String[0];
        }
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            if (!line.isEmpty() && line.length() + 1 + word.length() > width) {
                lines.add(line);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines.toArray(new String[0]);
    }
}
