/*
 * Holds one parking session as read from JSON by Gson or kotlinx.serialization, mapping wire names
 * to Kotlin names, and derives times, validity and location from those raw fields. An end time set
 * through setEndTime is kept in a transient field, so it is not serialized, and it changes
 * endTime() and getActualEndTime() differently.
 */
package dk.brarono.parkingkit.entities

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ParkingSession(
    @SerializedName("token")
    val token: String,
    @SerializedName("registreringsnr")
    @SerialName("registreringsnr")
    val vehicleRegistrationNumber: String,
    @SerializedName("startTime")
    @SerialName("startTime")
    val startTime: String,
    @SerializedName("parkingWgs84Latitude")
    @SerialName("parkingWgs84Latitude")
    val vehicleLocationLatitude: String?,
    @SerializedName("parkingWgs84Longitude")
    @SerialName("parkingWgs84Longitude")
    val vehicleLocationLongitude: String?,
    @SerializedName("actualPriceModel")
    @SerialName("actualPriceModel")
    val price: ParkingPrice?,
    @SerializedName("parkingAreaObjectId")
    @SerialName("parkingAreaObjectId")
    val parkingAreaObjectId: String,
    @SerializedName("paymentExtraData")
    @SerialName("paymentExtraData")
    val paymentExtra: ParkingPaymentExtra?,
    @SerializedName("isCancelled")
    val isCancelled: Boolean = false,
    @SerializedName("parkingFlowType")
    val parkingFlowType: Int? = 0,
    @SerializedName("paymentIdentification")
    val paymentIdentification: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String
) {
    @Transient
    private var endTime: Date? = null

    fun startTime(): Date {
        // When the helper returns null for the stored start string, the current time is used, so
        // callers never get null.
        return nd_2.w(startTime) ?: Date()
    }

    @Deprecated("Use parkingAreaObjectId instead")
    fun areaId(): String {
        return parkingAreaObjectId
    }

    val isAutomaticCameraParking: Boolean
        get() = parkingFlowType == AUTOMATIC_PARKING_FLOW_TYPE

    val isValid: Boolean
        get() {
            // Flow type 1 sessions are valid without coordinates, price or payment data; a null
            // flow type counts as not automatic.
            val isAutomaticParkingSession = parkingFlowType == AUTOMATIC_PARKING_FLOW_TYPE
            if (isAutomaticParkingSession) return true
            return (vehicleLocationLatitude != null &&
                    vehicleLocationLongitude != null &&
                    price != null &&
                    paymentExtra != null)
        }

    fun endTime(): Date {
        // Priority: the value from setEndTime, then the price calculation's end time, then the
        // current time.
        return this.endTime ?: this.price?.parkingPriceCalculation?.endTime() ?: Date()
    }

    fun setEndTime(endTime: Date) {
        this.endTime = endTime
    }

    fun getActualEndTime(): Date? {
        // Reverses the order in endTime(): the price calculation wins over the set value, and null
        // is returned when neither exists.
        return price?.parkingPriceCalculation?.endTime() ?: endTime
    }

    fun matchesPaymentIdentification(token: String?, card: String?): Boolean {
        // Example: token "A", card null, paymentIdentification "B" and payment method token "A"
        // give true through the last check.
        if (token == null && card == null) return false
        if (token != null && paymentIdentification == token) return true
        if (card != null && paymentIdentification == card) return true
        return token != null && paymentExtra?.paymentMethodToken == token
    }

    fun vehicleLocation(): VehicleLocationPoint? {
        // Coordinates given as the string "null" count as missing.
        val lat = vehicleLocationLatitude.takeIf { it != "null" }?.toDouble()
        val lon = vehicleLocationLongitude.takeIf { it != "null" }?.toDouble()
        return vd.e(lat, lon)
    }

    companion object {
        private const val AUTOMATIC_PARKING_FLOW_TYPE = 1
    }
}
