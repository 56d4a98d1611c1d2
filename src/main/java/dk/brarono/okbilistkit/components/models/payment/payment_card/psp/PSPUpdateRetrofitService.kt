/*
 * Retrofit endpoint that posts the update body to UpdatePspPaymentMethod and returns a Call that
 * runs only when executed.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PSPUpdateRetrofitService {
    @POST("UpdatePspPaymentMethod")
    fun update(@Body request: PSPUpdateRequestDTO): Call<PSPUpdateResponseDTO>
}
