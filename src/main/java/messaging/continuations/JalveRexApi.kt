/*
 * Declares a Retrofit service with two suspending POST calls, each sending its request object as
 * the body and returning the raw Response so callers can check the HTTP status.
 */
package messaging.continuations

import dk.brarono.jalverex.entities.WashProductsResponse
import dk.brarono.jalverex.model.request.JalveRexRequest
import dk.brarono.jalverex.model.request.JalveRexSignupRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface JalveRexApi {
    @POST("HentFriVaskAbonnementProdukter")
    suspend fun postFetchWashProducts(
        @Body request: JalveRexRequest
    ): Response<WashProductsResponse>

    /**
     * Response<Unit> means only the status is used and no body is read.
     */
    @POST("TilmeldKortTilFriVaskAbonnement")
    suspend fun signUpJalveRex(
        @Body request: JalveRexSignupRequest
    ): Response<Unit>
}
