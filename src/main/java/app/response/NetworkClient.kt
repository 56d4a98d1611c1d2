package app.response

interface NetworkClient {
    /** Sends request and hands its response to block; the response is closed once block returns. */
    suspend fun <T> execute(request: AddNoteRequest, block: suspend (ApiResponse) -> T): T
}
