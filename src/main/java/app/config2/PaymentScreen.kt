/*
 * Composable payment screen that builds one PaymentViewModel from the application's dependency
 * graph. It passes the view model and the back-press dispatcher to qf_2.a with the
 * activity_payment layout, then starts a keyed effect with the view model.
 */
package app.config2

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.sharedapplication.ui.activities.ActivityStarter

import app.bindings.AppConfigurationComponent
import app.controller.ControllerState
import app.di2.AppComponent
import app.di2.PaymentViewModelFactory
import app.login2.LazyHolder
import featurekit.FeatureHolder
import app.dravorix.DispatchingSuspendLambda
import app.ui2.SwitchingLambda
import coroutines.AppCoroutineScopeProvider

@Composable
fun PaymentScreen(key: String?, modifier: Modifier = Modifier) {
    // The hosting activity must implement ActivityStarter; any other activity, or no activity at
    // all, makes this cast throw.
    val activityStarter = LocalActivity.current as ActivityStarter
    // This is null when no back-press owner is provided, and the null is passed on as it is.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Builds the view model from the application's dependency graph
    val viewModel = remember(activityStarter) {
        // Runs only when remember(activityStarter) has no value, so recompositions reuse the view
        // model. A new activity builds another one, whose init launches its own pair of observers.
        val factory = (LazyHolder.lazyValue.value as AppComponent)
            .paymentViewModelFactoryProvider.get() as PaymentViewModelFactory
        val component = factory.componentHolder.component
        PaymentViewModel(
            component.modelFeatureProvider.get() as FeatureHolder,
            activityStarter,
            component.appSettingsComponentProvider.get() as AppConfigurationComponent,
            ControllerState(component.createAddPaymentCardComponent()),
            component.paymentMethodFlowComponentProvider.get() as PaymentMethodFlowComponent,
            component.appCoroutineScopeProviderProvider.get() as AppCoroutineScopeProvider
        )
    }

    qf_2.a(
        modifier.statusBarsPadding().fillMaxSize(),
        remember(viewModel, onBackPressedDispatcher) {
            SwitchingLambda(18, viewModel, onBackPressedDispatcher)
        },
        R.layout.activity_payment
    )

    // Keyed on key, so a new key cancels the running block and starts another. A null key opens
    // the list only; a payment method's id also opens that method's details.
    LaunchedEffect(key, DispatchingSuspendLambda(key, viewModel, null, 16) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
