package app.response

/** A bodyless HTTP request: its URL, method and header lines. */
data class AddNoteRequest(
    val url: String,
    val method: String,
    val headers: HeaderMap,
)
