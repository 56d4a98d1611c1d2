package app.evcharging.flow2

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.shared.model.mocks.EVFlow
import lambdas.IndexedLambda
import app.common.StateHolder

class ChargingFlowComponent : Component() {
    /** The flow the debug screen chose, or null while none is set. */
    fun getCurrentFlow(): EVFlow? = flowHolder.value

    fun setDebuggingFlow(flow: EVFlow) {
        flowHolder.dispatch(flow)
    }

    companion object {
        @JvmField
        val DEFAULT = ChargingFlowComponent()

        @JvmField
        val flowHolder = StateHolder<EVFlow?>(IndexedLambda(7))

        // True when a flow is set and it is not EVFlow.none.
        @JvmStatic
        fun hasFlow() = flowHolder.value != null && flowHolder.value != EVFlow.none
    }
}
