/*
 * Models a prohibited parking area that Gson builds from JSON keys such as objectId and geoJson,
 * and derives the colors used to draw it. A translucent fill color with alpha 4D is computed when
 * the object is built. getAreaPolygonColor recomputes that color with a caller-given alpha and
 * stores it. The payment flow and service-area flag are fixed values.
 */
package dk.brarono.parkingkit.entities.areas

import android.graphics.Color
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ProhibitedParkingArea(
    @SerializedName("objectId") override var id: String,
    @SerializedName("name") override var name: String,
    @SerializedName("parkingType") override val parkingType: String?,
    @SerializedName("geoJson") override var geoJson: JsonObject,
    @SerializedName("colorHex") override val colorHex: String?,
    @SerializedName("overlap") override var isOverlapping: Boolean,
    @SerializedName("visible") override var showOnMap: Boolean,
    @SerializedName("parkingAreaPhysicalId") override var physicalId: String?,
) : ParkingAreaProtocol {

    override val providerName: String? = null

    override var geoJsonPolygons: GeoJsonPolygons = GeoJsonPolygons()

    // Falls back to white when no color is given, as in getAreaPolygonColor
    override var polygonColor: Int = Color.parseColor(
        if (!colorHex.isNullOrBlank()) "#4D$colorHex" else "#4DFFFFFF"
    )

    override val areaColor: Int
        get() = if (!colorHex.isNullOrBlank()) {
            Color.parseColor("#$colorHex")
        } else {
            Color.parseColor("#FFFFFF")
        }

    override fun getAreaPolygonColor(alphaHexString: String): Int {
        // Overwrites the stored polygonColor, so later reads return the color for the last alpha
        // used; for colorHex FF0000 and alpha 80 the parsed string is #80FF0000. A null or blank
        // colorHex ignores the alpha argument.
        polygonColor = if (!colorHex.isNullOrBlank()) {
            Color.parseColor("#$alphaHexString$colorHex")
        } else {
            Color.parseColor("#4DFFFFFF")
        }
        return polygonColor
    }

    override val paymentFlowType: ParkingArea.PaymentFlowType
        get() = ParkingArea.PaymentFlowType.Normal

    override val isServiceArea: Boolean
        get() = false
}
