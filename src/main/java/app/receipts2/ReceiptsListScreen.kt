/*
 * Composable that fills the screen below the status bar. It builds a SwitchingCallback from the
 * view model and the back-press dispatcher, then hands it to qf_2.a together with the receipts
 * layout. remember keeps the same callback until either the view model or the dispatcher changes.
 */
package app.receipts2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.charging.schedule.SwitchingCallback
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dk.ok.android.obrono.R

@Composable
fun ReceiptsListScreen(
    modifier: Modifier = Modifier,
    viewModel: ReceiptListViewModel = hiltViewModel(),
) {
    // Null when no back-press dispatcher owner is provided in the composition.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val m = modifier
        .statusBarsPadding()
        .fillMaxSize()
    val factory = remember(viewModel, dispatcher) { SwitchingCallback(19, viewModel, dispatcher) }
    qf_2.a(
        m,
        factory,
        R.layout.activity_receipts,
    )
}
