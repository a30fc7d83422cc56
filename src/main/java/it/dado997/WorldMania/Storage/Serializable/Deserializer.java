/*
 * Creates instances reflectively and fills them through JsonSerializable: from binds a class, and
 * fromJsonObject makes a placeholder instance and lets that instance's fromJsonObject build the
 * result.
 */
package it.dado997.WorldMania.Storage.Serializable;

import com.google.gson.JsonObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Builds objects of classes that have no no-argument constructor.
 */
public class Deserializer<T extends JsonSerializable<T>> {
    private final Class<T> type;

    private Deserializer(Class<T> type) {
        this.type = type;
    }

    public static <T extends JsonSerializable<T>> Deserializer<T> from(Class<T> type) {
        return new Deserializer<>(type);
    }

    public T fromJsonObject(JsonObject object) {
        return newInstance(type).fromJsonObject(object);
    }

    /**
     * Calls the declared constructor with the fewest parameters, passing null, false or 0 for each.
     */
    public static <T> T newInstance(Class<T> type) {
        // Private constructors are included; for a class declaring (String) and (String, int), the
        // (String) one is called with null.
        Constructor<?> constructor = Arrays.stream(type.getDeclaredConstructors()).min(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
        Object[] arguments = Arrays.stream(constructor.getParameterTypes())
                .map(p -> p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0) : null).toArray();
        try {
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(arguments));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
