package streams

import java.io.OutputStream

/**
 * An output stream that bytes are handed to from a queued task (DispatchTask kind 28); a write
 * that fails is dropped.
 */
class StreamHolder(@JvmField val stream: OutputStream)
