/*
 * Declares one encode operation that turns an object into another and may throw EncoderException.
 */
package it.dado997.WorldMania.Utils.Apache;

public interface Encoder {

	Object encode(Object object) throws EncoderException;

}
