/*
 * Declares the Retrofit endpoints for home charging stations: receipts, starting and stopping
 * charging, current chargings, station locations, station name, autostart, charger restart and
 * per-token schedules. Every method declared here is a suspend call returning the raw retrofit2
 * Response, so callers must check the status code and a possibly null body themselves; an HTTP
 * error status does not throw. Paths are relative and resolve against the base URL of the Retrofit
 * instance that builds this interface.
 */
package rennofen.api

import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.entities.RennoFenStartRequest
import dk.brarono.evcharging.home.entities.RennoFenStartResponse
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenStopRequest
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.RennoFenUpdateRequest
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenLockRequest
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenStationNameRequest
import dk.brarono.evcharging.home.model.restart.RennoFenRestartChargerRequest
import dk.brarono.evcharging.pricing.PricingServiceInterface
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Also extends PricingServiceInterface, so an implementation of this interface must provide those
 * members as well.
 */
interface RennoFenChargingApi : PricingServiceInterface {

    @GET("api/v2/HomeChargingStation/receipts")
    suspend fun getReceipts(): Response<List<RennoFenReceipt>>

    @POST("api/v2/HomeChargingStation/start")
    suspend fun startCharging(@Body request: RennoFenStartRequest): Response<RennoFenStartResponse>

    /**
     * Response<Unit> means only the status carries meaning; no body is read as data.
     */
    @POST("api/v2/HomeChargingStation/stop")
    suspend fun stopCharging(@Body request: RennoFenStopRequest): Response<Unit>

    @GET("api/v2/HomeChargingStation/currentChargings")
    suspend fun getCurrentChargings(): Response<List<RennoFenTransaction>>

    /**
     * This is the only endpoint here under v3; every other path uses v2.
     */
    @GET("api/v3/HomeChargingStation/location/all")
    suspend fun getStationLocations(): Response<List<RennoFenStation>>

    @PUT("api/v2/HomeChargingStation/updateChargingStationName")
    suspend fun updateStationName(@Body request: RennoFenStationNameRequest): Response<Unit>

    @POST("api/v2/HomeChargingStation/setAutostart")
    suspend fun setAutostart(@Body request: RennoFenLockRequest): Response<Unit>

    @POST("api/v2/HomeChargingStation/restart")
    suspend fun restartCharger(@Body request: RennoFenRestartChargerRequest): Response<Unit>

    /**
     * chargingToken fills the path segment and Retrofit URL-encodes it by default, so a slash
     * inside the token does not add a segment.
     */
    @PUT("api/v2/HomeChargingStation/schedule/{chargingToken}")
    suspend fun updateSchedule(
        @Path("chargingToken") chargingToken: String,
        @Body request: RennoFenUpdateRequest,
    ): Response<Unit>

    /**
     * Same path as updateSchedule; only the HTTP verb, DELETE versus PUT, distinguishes the two
     * calls.
     */
    @DELETE("api/v2/HomeChargingStation/schedule/{chargingToken}")
    suspend fun deleteSchedule(
        @Path("chargingToken") chargingToken: String,
    ): Response<Unit>

    /**
     * Returns one RennoFenReceipt for the token, the same type getReceipts returns as a list.
     */
    @GET("api/v2/HomeChargingStation/torrilor/{chargingToken}")
    suspend fun getTorriLor(
        @Path("chargingToken") chargingToken: String,
    ): Response<RennoFenReceipt>
}
