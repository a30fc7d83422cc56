/*
 * A generic supplier that returns a value of type V and takes no arguments.
 */
package it.dado997.WorldMania.Utils;

public interface Getter <V> {
    V get();
}
