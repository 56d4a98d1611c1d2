/*
 * Sets up the wash view model in one of two ways, picked by mode. Mode 0 builds an
 * OKDaldaTraCreator from the current activity's MainActivityComponent and stores it as
 * subscriptionSession; the screen runs this mode when composed. Any other mode starts the
 * add-vehicle flow and routes its main result to a VehicleSelectionHandler for this view model.
 */
package app.jalverex

import android.app.Activity
import app.bindingadapters.EntryPointLocator
import app.bindings.AppContext
import app.di2.AppComponent
import app.di2.MainActivityComponent
import app.login2.LoginFactoryHolder
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import dialogs.DialogRegister
import shape.dk.okbil.library.OKDaldaTraCreator
import kotlinx.coroutines.CoroutineScope

class ViewModelSetupLambda(val viewModel: JalveRexViewModel, val mode: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Builds the subscription session from the current activity's entry point
                val activity = AppContext.currentActivity.get()!! as Activity
                val component = EntryPointLocator.fromActivity(
                    activity, LoginFactoryHolder::class.java
                ) as MainActivityComponent
                viewModel.subscriptionSession = OKDaldaTraCreator(
                    component.activity as BaseActivity2,
                    component.applicationComponent.dialogRegisterProvider.get() as DialogRegister
                )
            }
            else -> {
                (ServiceLocator.component() as AppComponent).createAddVehicleComponent().addVehicle().onMainResult(VehicleSelectionHandler(viewModel))
            }
        }
    }
}
