/*
 * Wraps a raw stored value, which may be null, and converts it to a string, int or boolean.
 */
package it.dado997.WorldMania.Storage.System;

public class Result {
    private Object object;

    public Result(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return object.toString();
    }

    public int toInt() {
        return Integer.parseInt(toString());
    }

    public boolean toBoolean() {
        // False for a null value; otherwise true only when the text equals true, ignoring case.
        return object != null && Boolean.valueOf(toString());
    }

    public boolean isNull() {
        return object == null || (object.toString().contains("MemorySection"));
    }

    public Object asObject() {
        return object;
    }
}
