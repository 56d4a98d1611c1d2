/*
 * Wraps an okio buffered source so that closing the body closes the source.
 */
package app.response

import okio.BufferedSource

data class SourceResponseBody(val source: BufferedSource) : AutoCloseable {
    override fun close() {
        source.close()
    }
}
