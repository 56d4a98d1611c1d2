/*
 * Holds an information area whose JSON keys come from the SerializedName annotations, and fills
 * the rest of the shared area contract with fixed values. It is always a service area with the
 * Normal payment flow, has no provider or hex colour, and uses fully transparent colours.
 * getAreaPolygonColor ignores its alpha argument and resets polygonColor to 0 before returning it.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ParkingServiceArea constructor(
    @SerializedName("objectId") override var id: String,
    @SerializedName("name") override var name: String,
    @SerializedName("parkingType") override val parkingType: String? = ParkingAreaParkingType.street.rawValue,
    @SerializedName("geoJson") override var geoJson: JsonObject,
    @SerializedName("overlap") override var isOverlapping: Boolean,
    @SerializedName("information") val serviceMessage: String?,
    @SerializedName("visible") override var showOnMap: Boolean = false,
    @SerializedName("parkingAreaPhysicalId") override var physicalId: String? = ""
) : ParkingAreaProtocol {
    override val areaColor: Int
        get() = 0x00000000
    override val providerName: String? = null
    override val colorHex: String? = null
    override var polygonColor: Int = 0
    override var geoJsonPolygons: GeoJsonPolygons = GeoJsonPolygons()
    override val paymentFlowType: ParkingArea.PaymentFlowType
        get() = ParkingArea.PaymentFlowType.Normal
    override val isServiceArea: Boolean
        get() = true

    override fun getAreaPolygonColor(alphaHexString: String): Int {
        polygonColor = 0x00000000

        return polygonColor
    }
}
