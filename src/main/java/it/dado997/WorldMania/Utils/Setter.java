/*
 * Single-method callback that receives a value of type V.
 */
package it.dado997.WorldMania.Utils;

public interface Setter<V> {
	void set(V value);
}
