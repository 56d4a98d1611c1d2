/*
 * Runs one view-model job, picked by mode, as a suspend function of a coroutine scope. Mode 0
 * collects credit agreements from the subscriptions component into a ChargingState of kind 0.
 * Modes 1 to 3 return the result of a call on the dependencies' source. Mode 4 may start mode 0,
 * and any other mode writes washSignupEnabled.
 */
package app.jalverex

import androidx.lifecycle.viewModelScope
import app.di2.AppComponent
import app.evcharging.flow.emitCreditAgreements
import app.dravorix.VelteTecSubscriptionsComponent
import app.wash.api.ServiceLocator
import com.google.firebase.messaging.q
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class JalveRexTask(val viewModel: JalveRexViewModel,
                           val mode: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                val source = (viewModel.dependencies.source as q).a as VelteTecSubscriptionsComponent
                // collect suspends until emitCreditAgreements stops emitting, so mode 0 only
                // returns after that.
                flow { emitCreditAgreements(source) }.collect(ChargingState(viewModel, 0))
                return Unit
            }
            1 -> return (viewModel.dependencies.source as q).y()
            2 -> return (viewModel.dependencies.source as q).P()
            3 -> return (viewModel.dependencies.source as q).P()
            4 -> {
                // Collection only starts when the wash signup feature flag is on
                if ((ServiceLocator.component() as AppComponent).featureFlagComponent.isFeatureFlagEnabled(FeatureFlag.washSignup, false)) {
                    // Launched rather than awaited, so mode 4 returns at once. Collection lives in
                    // viewModelScope and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { JalveRexTask(viewModel, 0)(this) }
                }
                return Unit
            }
            else -> {
                viewModel.washSignupEnabled.set((viewModel.dependencies.source as q).x())
                return Unit
            }
        }
    }
}
