/*
 * Declares the shared shape of every area kind the deserializer can produce, covering identity,
 * map display, colours, overlap and polygon data. Only isAutomaticCameraParking has a body,
 * derived from the payment flow type.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.JsonObject

interface ParkingAreaProtocol {
    var name: String
    val parkingType: String?
    val paymentFlowType: ParkingArea.PaymentFlowType
    var physicalId: String?
    var geoJson: JsonObject
    var showOnMap: Boolean
    var id: String
    val areaColor: Int
    val providerName: String?
    val colorHex: String?
    var polygonColor: Int

    var geoJsonPolygons: GeoJsonPolygons

    fun getAreaPolygonColor(alphaHexString: String = "4D"): Int

    var isOverlapping: Boolean
    val isServiceArea: Boolean


    val isAutomaticCameraParking: Boolean
        get() = ParkingArea.PaymentFlowType.isAutomatic(paymentFlowType)
}
