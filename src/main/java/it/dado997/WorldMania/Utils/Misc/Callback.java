/*
 * Single-method interface that passes one value of type O to caller-supplied code.
 */
package it.dado997.WorldMania.Utils.Misc;

public interface Callback<O> {
   void run(O o);
}
