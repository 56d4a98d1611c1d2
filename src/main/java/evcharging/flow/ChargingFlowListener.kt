package evcharging.flow

/**
 * A charging flow's observers, which its owner releases together when the flow ends.
 */
interface ChargingFlowListener {
    fun stopObserving()
}
