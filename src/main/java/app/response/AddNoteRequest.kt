package app.response

import okio.ByteString

/** An HTTP request: its URL, method, header lines and body (null for a bodyless request). */
data class AddNoteRequest(
    val url: String,
    val method: String,
    val headers: HeaderMap,
    val body: ByteString? = null,
)
