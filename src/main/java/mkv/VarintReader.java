package mkv;

import com.google.android.exoplayer2.ParserException;
import extractor.ExtractorInput;
import java.io.IOException;

/**
 * Reads EBML variable-length integers: the position of the first set bit of the first byte gives
 * the length (1 to 8 bytes) of the value.
 */
public final class VarintReader {

    /** Returned when the input ended before the first byte, with end of input allowed. */
    public static final long END_OF_INPUT = -1L;

    private final byte[] scratch = new byte[8];
    private int lastLength;

    /**
     * Reads one varint. With {@code removeLengthMask} the length bit is cleared from the value.
     * A length above {@code maximumAllowedLength} fails with a ParserException.
     */
    public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
            int maximumAllowedLength) throws IOException {
        if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
            return END_OF_INPUT;
        }
        int firstByte = scratch[0] & 0xFF;
        int length = 0;
        for (int i = 0; i < 8; i++) {
            if ((firstByte & (0x80 >> i)) != 0) {
                length = i + 1;
                break;
            }
        }
        if (length == 0) {
            throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
        }
        if (length > maximumAllowedLength) {
            throw ParserException.createForMalformedContainer(
                    "Varint length " + length + " exceeds maximum " + maximumAllowedLength, null);
        }
        if (length > 1) {
            input.readFully(scratch, 1, length - 1);
        }
        lastLength = length;
        long value = scratch[0] & 0xFFL;
        if (removeLengthMask) {
            value &= ~(0x80L >> (length - 1));
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (scratch[i] & 0xFFL);
        }
        return value;
    }

    /** The length in bytes of the varint read last. */
    public int getLastLength() {
        return lastLength;
    }
}
