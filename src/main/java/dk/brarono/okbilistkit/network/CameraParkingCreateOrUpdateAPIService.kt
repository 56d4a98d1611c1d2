/*
 * Declares the Retrofit calls that create an LPR agreement or change its payment method by POSTing
 * a request body. Both return the full agreements list wrapped in Response, so callers must check
 * isSuccessful and body themselves, because HTTP error codes do not throw.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.entities.lpr_agreement.AllLPRAgreementsResponse
import dk.brarono.okbilistkit.entities.lpr_agreement.CreateLprAgreementRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRAgreementPaymentUpdateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CameraParkingCreateOrUpdateAPIService {

    @POST(APIConstants.CREATE_LPR_AGREEMENT)
    suspend fun createLprAgreement(
        @Body createLprAgreementRequest: CreateLprAgreementRequest
    ): Response<AllLPRAgreementsResponse>

    /**
     * Returns the same AllLPRAgreementsResponse type as creation, so either result can refresh the
     * caller's whole list.
     */
    @POST(APIConstants.UPDATE_LPR_PAYMENT)
    suspend fun updateLprPayment(
        @Body request: LPRAgreementPaymentUpdateRequest
    ): Response<AllLPRAgreementsResponse>
}
