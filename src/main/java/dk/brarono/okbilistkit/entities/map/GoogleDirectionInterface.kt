package dk.brarono.okbilistkit.entities.map

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Google Directions API: the route from origin to destination ("lat,lng") for a travel mode. */
interface GoogleDirectionInterface {
    @GET("maps/api/directions/json")
    fun getJson(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("key") key: String
    ): Call<DirectionResults>
}
