/*
 * Gson wrapper for the order reply, whose payload sits under a single serialized field.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import com.google.gson.annotations.SerializedName

data class MobilePayParkingOrderRequestResponse(
    @SerializedName("InitierMobilePayBetalingParkeringResult")
    val orderResponse: MobilePayParkingOrderResponse
)
