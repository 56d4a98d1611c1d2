/*
 * Declares the suspend Retrofit POST calls for listing and deleting LPR agreements and for
 * fetching LPR parking prices. Listing and deleting both return AllLPRAgreementsResponse. Prices
 * use separate request and response types.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.entities.lpr_agreement.AllLPRAgreementsResponse
import dk.brarono.okbilistkit.entities.lpr_agreement.DeleteLprAgreementRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRParkingPricesRequest
import dk.brarono.okbilistkit.entities.lpr_agreement.LPRParkingPricesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LPRParkingAPIService {

    /**
     * The Unit default lets callers write getLprAgreements() with no argument; the converter
     * decides what body Unit produces.
     */
    @POST(APIConstants.GET_LPR_AGREEMENTS)
    suspend fun getLprAgreements(
        @Body body: Unit = Unit
    ): Response<AllLPRAgreementsResponse>

    /**
     * Returns the agreements list type rather than a bare status, like the fetch call.
     */
    @POST(APIConstants.DELETE_LPR_AGREEMENT)
    suspend fun deleteLprAgreement(
        @Body deleteLprAgreementRequest: DeleteLprAgreementRequest
    ): Response<AllLPRAgreementsResponse>


    @POST(APIConstants.GET_PARKING_PRICES_LPR)
    suspend fun getParkingPricesLpr(
        @Body request: LPRParkingPricesRequest
    ): Response<LPRParkingPricesResponse>
}
