package it.dado997.WorldMania.Utils.Apache;

/**
 * Defines common decoding methods for byte array decoders.
 *
 */
public interface BinaryDecoder {

    /**
     * Decodes a byte array and returns the results as a byte array.
     *
     * @param source
     *            A byte array which has been encoded with the appropriate encoder
     * @return a byte array that contains decoded content
     * @throws DecoderException
     *             A decoder exception can be thrown for any number of reasons. Some good candidates are that the
     *             parameter passed to this method is null, a param cannot be converted to the appropriate format for
     *             decoding, or the decoding process itself failed. See the encoder specific exception for more details.
     */
    byte[] decode(byte[] source) throws DecoderException;

}
