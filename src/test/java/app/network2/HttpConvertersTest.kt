/*
 * Builds one POST with HttpConverters.buildRequest and checks that its body bytes match the
 * ByteString passed in. The body is written into an okio Buffer and read back as UTF-8.
 */
package app.network2

import app.response.AddNoteRequest
import app.response.HeaderMap
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test

/** The OkHttp client's requests, as the app's network client builds them. */
class HttpConvertersTest {

    @Test
    fun aPostSendsTheRequestsOwnBody() = runBlocking {
        val request = HttpConverters.buildRequest(AddNoteRequest(
            "https://example.com/notes", "POST",
            HeaderMap(mapOf("Content-Type" to listOf("application/json"))), "{\"note\":\"hi\"}".encodeUtf8()))
        assertEquals("{\"note\":\"hi\"}", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
    }
}
