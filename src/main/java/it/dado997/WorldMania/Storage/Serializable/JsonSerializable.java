package it.dado997.WorldMania.Storage.Serializable;

import com.google.gson.JsonObject;

/**
 * fromJsonObject returns a new object built from the JSON, the one it is called on is left as is.
 */
public interface JsonSerializable<T> {
    JsonObject toJsonObject();

    T fromJsonObject(JsonObject object);
}
