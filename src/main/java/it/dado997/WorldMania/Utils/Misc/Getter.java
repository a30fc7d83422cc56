/*
 * Single-method interface that supplies a value of type V on demand, taking no arguments.
 */
package it.dado997.WorldMania.Utils.Misc;

public interface Getter<V> {
   V get();
}
