/*
 * Shows the wash subscription page inside Compose. It inflates the activity_wash_subscription
 * layout to fill the space below the status bar, and binds it through a binder built from the view
 * model and the back-press dispatcher. On first composition it runs ViewModelSetupLambda mode 0,
 * which stores the view model's subscription session.
 */
package app.jalverex

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ui2.SwitchingLambda as GenericBindableViewLambda
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dk.ok.android.obrono.R

@Composable
fun JalveRexScreen(modifier: Modifier = Modifier, viewModel: JalveRexViewModel = hiltViewModel()) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on the view model and dispatcher, so the binder is rebuilt only when one of them
    // changes. It is not rebuilt on every recomposition.
    val bindView = remember(viewModel, onBackPressedDispatcher) {
        GenericBindableViewLambda(5, viewModel, onBackPressedDispatcher)
    }
    qf_2.a(modifier.statusBarsPadding().fillMaxSize(), bindView, R.layout.activity_wash_subscription)
    val setupTask = remember(viewModel) { ViewModelSetupLambda(viewModel, 0) }
    // The key is Unit, so setup runs once when the screen enters composition and is cancelled if
    // the screen leaves.
    LaunchedEffect(Unit, setupTask)
}
