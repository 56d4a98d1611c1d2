package evcharging.flow

import com.google.android.gms.internal.mlkit_vision_barcode.oc_2

/**
 * The EV charging flow's state as its observers update it: a result waiting to be shown with the
 * next page, and the page published again from the current state.
 */
internal interface EVChargingFlowStateHolder {
    fun publishState()

    fun setPendingResult(pendingResult: oc_2)
}
