package app.dispatch

import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import evcharging.flow.EVChargingFlowComponent
import evcharging.flow.EVChargingStationDistanceResult

/**
 * The route to the EV charging station as it updates: the not-arrived text becomes the distance
 * left (empty while no route is known), and the page is published again.
 */
internal class ResultHandler(
    private val component: EVChargingFlowComponent,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as EVChargingStationDistanceResult
        component.notArrivedText = result.routeDetails?.markerIndex?.let { ud_2.b(it) } ?: ""
        component.publishState()
    }
}
