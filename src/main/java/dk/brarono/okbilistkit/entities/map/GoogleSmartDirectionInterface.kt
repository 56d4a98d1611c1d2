/*
 * Declares a Retrofit GET to the Google Directions JSON endpoint, sending origin, destination,
 * mode, avoid and key as query parameters, and returning a Call of DirectionResults.
 */
package dk.brarono.okbilistkit.entities.map

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Google Directions API with features to avoid ("ferries", ...). */
interface GoogleSmartDirectionInterface {
    @GET("maps/api/directions/json")
    fun getJson(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("avoid") avoid: String,
        @Query("key") key: String
    ): Call<DirectionResults>
}
