/*
 * Declares one decode operation that turns an object into another and may throw DecoderException.
 */
package it.dado997.WorldMania.Utils.Apache;

public interface Decoder {
    Object decode(Object target) throws DecoderException;
}
