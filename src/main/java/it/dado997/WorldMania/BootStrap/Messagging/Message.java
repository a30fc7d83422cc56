/*
 * Turns a key and a JSON data object into UTF-8 JSON bytes for the plug-in channel and back again.
 * fromBytes reads exactly the two members that toBytes writes, so a message arrives with the key
 * and data it was sent with.
 */
package it.dado997.WorldMania.BootStrap.Messagging;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * One plug-in message: a key and its data, sent as UTF-8 JSON {"key":..,"data":..}.
 */
public class Message {
    public static final String CHANNEL = "worldmania:sync";

    private String key;
    private JsonObject data;

    public Message(String key, JsonObject data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public JsonObject getData() {
        return data;
    }

    public byte[] toBytes() {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        json.add("data", data);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static Message fromBytes(byte[] bytes) {
        JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        // Bytes without a "key" member, or whose body is not a JSON object, throw here instead of
        // producing a partial message.
        return new Message(json.get("key").getAsString(), json.getAsJsonObject("data"));
    }
}
