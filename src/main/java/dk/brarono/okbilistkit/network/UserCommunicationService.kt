package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.components.models.messages.network.v2.MarkMessageAsReadRequest
import dk.brarono.okbilistkit.components.models.messages.network.v2.MessagesListResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserCommunicationService {

    /**
     * A matching ETag can get a 304 with no body, which fits the nullable body. Retrofit leaves
     * out a null etag header and a null mokUserNumber query.
     */
    @GET(GET_MESSAGES)
    suspend fun getMessageList(
        @Header("If-None-Match") etag: String?,
        @Query("mokUserNumber") mokUserNumber: Int? = null
    ): Response<MessagesListResponse?>

    @POST(READ_MESSAGE)
    suspend fun markMessageAsRead(@Body request: MarkMessageAsReadRequest): Response<Unit>
}
