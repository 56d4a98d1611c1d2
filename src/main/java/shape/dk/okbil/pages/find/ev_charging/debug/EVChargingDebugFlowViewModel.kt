/*
 * Debug picker for the charging flow. It lists every EVFlow value and starts the selection at
 * ChargingFlowComponent.DEFAULT's current flow, or EVFlow.none when that returns null. Picking a
 * flow logs it, updates the selection and sets it as the debugging flow. The clear button empties
 * the sessions cache through the page component.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.evcharging.shared.model.mocks.EVFlow
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import app.evcharging.flow2.ChargingFlowComponent
import app.logging2.Logger2.AutoStartLogger

class EVChargingDebugFlowViewModel(
    val evChargingDebugPageComponent: EVChargingDebugPageComponent
) : OnItemSelectedListener {

    val items = EVFlow.values().toList()
    val isLoading = ObservableBoolean(false)
    val selection: ObservableField<EVFlow>

    init {
        val chargingFlow = ChargingFlowComponent.DEFAULT.getCurrentFlow() ?: EVFlow.none
        selection = ObservableField(chargingFlow)
    }

    fun onClearCacheClicked(view: View) {
        evChargingDebugPageComponent.clearSessionsCache()
    }

    override fun onFlowSelected(evFlow: EVFlow) {
        AutoStartLogger.log("selected flow $evFlow")
        selection.set(evFlow)
        ChargingFlowComponent.DEFAULT.setDebuggingFlow(evFlow)
    }
}
