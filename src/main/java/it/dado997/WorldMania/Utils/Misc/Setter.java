/*
 * Single-method interface that accepts one value of type V and returns nothing.
 */
package it.dado997.WorldMania.Utils.Misc;

public interface Setter<V> {
   void set(V value);
}
