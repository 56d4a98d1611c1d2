/*
 * Declares suspending Retrofit GET calls for day-ahead prices, returning the raw Response so
 * callers can check the status before using the body.
 */
package dk.brarono.evcharging.pricing

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PricingServiceInterface {
    @GET(GET_HOME_CHARGING_PRICES)
    suspend fun fetchPrices(@Query("dkZone") dkZone: String):
            Response<List<RennoFenElectricityHourPrice>>

    /**
     * The identifier fills the path placeholder.
     */
    @GET(GET_HOME_CHARGING_INDIVIDUAL_PRICES)
    suspend fun fetchIndividualPrices(@Path("chargingStationIdentifier") chargingStationIdentifier: String):
            Response<RennoFenIndividualElectricityPricing>
}
