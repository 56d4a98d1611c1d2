/*
 * Encodes bytes as lowercase hex, two characters per byte, high nibble first.
 */
package app.common;

public abstract class HexEncoder {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a signed byte to 0..255, so -1 becomes "ff" instead of
            // shifting into an out-of-range index.
            int value = bytes[i] & 255;

            chars[i * 2] = hexDigits[value >>> 4];
            chars[i * 2 + 1] = hexDigits[value & 15];
        }

        return new String(chars);
    }
}
