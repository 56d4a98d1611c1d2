package rx

import java.io.ByteArrayOutputStream

/**
 * Only the first size() bytes of buffer hold written data.
 */
internal class BufferExposingStream(size: Int) : ByteArrayOutputStream(size) {
    // Returns the internal buffer without copying.
    // Note: Make sure you don't change any of it.
    val buffer: ByteArray
        get() = buf
}
