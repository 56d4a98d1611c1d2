/*
 * Holds a stop-parking reply that Gson reads from the JSON keys named in the annotations. Its
 * area, start time and end time come from actualPriceModel, and its location comes from the two
 * coordinate strings. An end time given to setEndTime replaces the calculated one.
 */
package torsaria.definitions

import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date

class ParkingStopResponse(
    @SerializedName(value = "token")
    val parkingSessionToken: String,

    @SerializedName(value = "registreringsnr")
    val vehicleRegistrationNumber: String,

    @SerializedName(value = "parkingWgs84Latitude")
    val parkingWgs84Latitude: String?,

    @SerializedName(value = "parkingWgs84Longitude")
    val parkingWgs84Longitude: String?,

    @SerializedName(value = "actualPriceModel")
    val actualPriceModel: ParkingPrice,

    @SerializedName(value = "paymentExtraData")
    val paymentExtra: ParkingPaymentExtra,

    val isCancelled: Boolean
) {
    /**
     * Stays null until setEndTime is called, so endTime() uses the price calculation's end time
     * until then.
     */
    private var endTime: Date? = null

    fun areaId(): String = actualPriceModel.parkingAreaId
    fun startTime(): Date = actualPriceModel.parkingPriceCalculation.startTime()
    fun vehicleLocation(): VehicleLocationPoint? = vd.e(parkingWgs84Latitude?.toDouble(), parkingWgs84Longitude?.toDouble())

    fun endTime(): Date {
        return endTime ?: actualPriceModel.parkingPriceCalculation.endTime()
    }

    fun setEndTime(endTime: Date) {
        this.endTime = endTime
    }
}
