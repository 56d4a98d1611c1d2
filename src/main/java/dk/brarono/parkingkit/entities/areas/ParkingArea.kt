package dk.brarono.parkingkit.entities.areas

import android.graphics.Color
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Parking area.
 */
data class ParkingArea(
    /**
     * ID for the parking area.
     */
    @SerializedName("objectId")
    override var id: String,

    /**
     * Name of the parking area.
     */
    @SerializedName("name")
    override var name: String,

    /**
     * Any extra information provided by the parking manager.
     */
    @SerializedName("information")
    var information: String?,

    /**
     * Type of parking area.
     */
    @SerializedName("parkingType")
    override val parkingType: String?,

    /**
     * GeoJson representation of the parking area.
     */
    @SerializedName("geoJson")
    override var geoJson: JsonObject,

    /**
     * Boolean for telling whether the parking area should be show on the map.
     */
    @SerializedName("visible")
    override var showOnMap: Boolean,

    /**
     * ID for the physical parking area.
     */
    @SerializedName("parkingAreaPhysicalId")
    override var physicalId: String?,

    /**
     * Name of the parking provider.
     */
    @SerializedName("areaManagerName")
    override val providerName: String?,

    /**
     * Type of parking area.
     */
    @SerializedName("areaType")
    var areaType: String,

    /**
     * The parking provider.
     */
    @SerializedName("areaManager")
    val provider: String?,

    /**
     * Boolean for telling whether the parking area is overlapping or not.
     */
    @SerializedName("overlap")
    override var isOverlapping: Boolean,

    /**
     * Defines the maximum allowed parking duration in minutes.
     */
    @SerializedName("maxDurationMinutes")
    val maxDurationMinutes: Int?,

    /**
     * Defines how many minutes of parking is free of charge.
     */
    @SerializedName("initialFreeMinutes")
    val initialFreeMinutes: Int,

    /**
     * The hex color of the parking area.
     */
    @SerializedName("colorHex")
    override val colorHex: String?,

    /**
     * ID for the parking area, which is provided by the provider.
     */
    @SerializedName("areaManagerParkingAreaId")
    val providerAreaId: String?,

    @SerializedName("paymentFlowType")
    val paymentFlowTypeString: String? = null
) : ParkingAreaProtocol {

    /**
     * Color.parseColor needs #RRGGBB or #AARRGGBB, so colorHex must be six hex digits; "4D" is
     * prepended as alpha. Example: "FF00FF" gives "#4DFF00FF". Null or blank falls back to
     * translucent white; any other malformed value makes parseColor throw
     * IllegalArgumentException.
     */
    override var polygonColor = colorHex
        ?.let {
            if (!it.isBlank()) Color.parseColor("#4D$it") else null
        }
        ?: Color.parseColor("#4DFFFFFF")

    override var geoJsonPolygons: GeoJsonPolygons = GeoJsonPolygons()

    // Unknown or missing raw values map to Normal
    override val paymentFlowType: PaymentFlowType
        get() = PaymentFlowType.fromString(paymentFlowTypeString)

    enum class PaymentFlowType {
        ManualStartManualStop,
        AutomaticStartAutomaticStop,
        ManualStartAutomaticStop,
        Normal;

        // Must stay the inverse of fromString. Normal maps to null, which fromString maps back to
        // Normal, so random() round-trips every case.
        fun toRawValue(): String? {
            return when (this) {
                ManualStartManualStop -> "manual_start_manual_stop"
                Normal -> null
                AutomaticStartAutomaticStop -> "automatic_start_automatic_stop"
                ManualStartAutomaticStop -> "manual_start_automatic_stop"
            }
        }

        companion object {
            /**
             * Matching is exact and case-sensitive, so any other spelling becomes Normal.
             */
            fun fromString(value: String?): PaymentFlowType = when (value) {
                "manual_start_manual_stop" -> ManualStartManualStop
                "automatic_start_automatic_stop" -> AutomaticStartAutomaticStop
                "manual_start_automatic_stop" -> ManualStartAutomaticStop
                else -> Normal
            }

            private val automaticTypes: List<PaymentFlowType> =
                listOf(ManualStartAutomaticStop, AutomaticStartAutomaticStop)

            /**
             * True only for the two flows that stop automatically.
             */
            fun isAutomatic(
                paymentFlowType: PaymentFlowType
            ): Boolean = automaticTypes.contains(paymentFlowType)
        }
    }

    sealed class AreaTypes(val rawValue: String) {
        object prohibited : AreaTypes("parkeringforbudt")
        object paid : AreaTypes("betalingsparkering")
        object notSupported : AreaTypes("betalingikkeunderstoettet")
        object information : AreaTypes("information")
    }

    override val isServiceArea: Boolean get() = false

    override val isAutomaticCameraParking: Boolean get() = super.isAutomaticCameraParking

    /**
     * Six-digit colorHex parses as fully opaque, unlike polygonColor. Example: "FF00FF" gives
     * opaque magenta.
     */
    override val areaColor: Int get() = colorHex
        ?.let {
            if (!it.isBlank()) Color.parseColor("#$it") else null
        }
        ?: Color.parseColor("#FFFFFF")

    /**
     * Calling this overwrites polygonColor with the new alpha. alphaHexString should be two hex
     * digits so the result has eight. The fallback for a null or blank colorHex ignores
     * alphaHexString and always uses alpha 4D.
     */
    override fun getAreaPolygonColor(alphaHexString: String): Int {
        polygonColor = colorHex
            ?.let {
                if (!it.isBlank()) Color.parseColor("#${alphaHexString}$it") else null
            }
            ?: Color.parseColor("#4DFFFFFF")
        return polygonColor
    }

    /**
     * Zero or negative minutes means no free tier.
     */
    fun hasFreeTier() = initialFreeMinutes > 0

    companion object {
        /**
         * Values are fixed; only physicalId and the payment flow vary between calls.
         */
        fun random(
            physicalId: String? = "123",
            paymentFlowType: PaymentFlowType = PaymentFlowType.Normal
        ): ParkingArea {
            return ParkingArea(
                id = "123",
                name = "Blå Zone - Test",
                information = "Test",
                parkingType = "Test",
                geoJson = JsonObject(),
                showOnMap = true,
                physicalId = physicalId,
                providerName = "Provider name test",
                areaType = "Test",
                provider = "Test",
                isOverlapping = true,
                maxDurationMinutes = 1,
                initialFreeMinutes = 1,
                colorHex = "FF00FF",
                providerAreaId = "123",
                paymentFlowTypeString = paymentFlowType.toRawValue()
            )
        }
    }
}
