/*
 * Hosts the EV charging QR popover as a stack of cards: a camera card pushed at creation and a
 * manual input card pushed when the camera asks for it. Scanned URLs go through the deep link
 * component, which yields a connector unit id, while typed ids come straight from the manual card.
 * Either way the id reaches the constructor callback and the popover is dismissed. Lifecycle start
 * and stop are forwarded to the camera view model.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.qr

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import app.parking4.AppComponentRegistry
import app.databinding2.EditTextQrInputBinding
import app.databinding2.EvChargingQrCameraBinding
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dialogs.ListViewModel
import kotlinx.coroutines.flow.update
import app.logging2.Logger2

class EVChargingQrPopoverViewModel(private val onConnectorUnitId: (connectorUnitId: String) -> Unit) : DaldaTraViewModel() {

    override val id: DialogId = ListViewModel

    // Ignores further scanned URLs while one is still being resolved
    private var waitingForUrlProcessing = false

    private val cameraViewModel = EVChargingQrCameraViewModel(this::onUrl, this::switchToManualInput)
    /**
     * Inside the class this call resolves to the private member function, not the constructor
     * property, so a typed id also dismisses the popover.
     */
    private val manualInputViewModel = EVChargingQrManualInputViewModel { onConnectorUnitId(it) }

    init {
        push(cameraViewModel, false, null, false)
        // The camera card is the first card on the stack, so its header hides the back button and
        // uses the station close icon.
        cameraViewModel.daldaTraHeaderStateFlow.update {
            it.copy(
                closeIconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
                showBackButton = false
            )
        }
    }

    private fun onConnectorUnitId(connectorUnitId: String) {
        // The explicit invoke targets the constructor callback rather than this function of the
        // same name.
        onConnectorUnitId.invoke(connectorUnitId)
        dismiss()
    }

    private fun onUrl(url: Uri) {
        Logger2.d("[QR/NFC] $waitingForUrlProcessing on $url")
        // A second scan while the first is pending is dropped. The flag is cleared only on error,
        // so after a failed lookup the next scan is processed again.
        if (waitingForUrlProcessing) return
        waitingForUrlProcessing = true
        AppComponentRegistry.deepLinkComponent.handleDeepLink(url)
            .onMainValue { connectorUnitId ->
                dismiss()
                onConnectorUnitId.invoke(connectorUnitId)
            }
            .onMainError {
                waitingForUrlProcessing = false
            }
    }

    private fun switchToManualInput() {
        // The camera is paused before the manual card covers it.
        cameraViewModel.onCardItemPause()
        push(manualInputViewModel, true, null, false)
    }

    @Composable
    override fun CardItemContent(
        item: DaldaTraItem,
        topPadding: Dp,
        modifier: Modifier
    ) {
        Box(modifier = Modifier.padding(top = topPadding), contentAlignment = Alignment.TopStart) {
            // Any other item type renders an empty box.
            when (item) {
                is EVChargingQrCameraViewModel -> {
                    // Keyed on the item, so the same binder lambda is kept across recompositions.
                    val onBind = remember(item) { { binding: EvChargingQrCameraBinding -> binding.setViewModel(item) } }
                    qf_2.a(
                        modifier,
                        onBind,
                        dk.ok.android.obrono.R.layout.view_page_ev_qr_camera)
                }
                is EVChargingQrManualInputViewModel -> {
                    val onBind = remember(item) { { binding: EditTextQrInputBinding -> binding.setViewModel(item) } }
                    qf_2.a(
                        modifier,
                        onBind,
                        dk.ok.android.obrono.R.layout.view_page_ev_qr_manual_input)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        cameraViewModel.onPopoverStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        cameraViewModel.onPopoverStop()
    }

    /** The card binders, as ActionDispatcher selects them: each hands [item] to its binding. */
    companion object {
        @JvmStatic
        fun bindCameraItem(item: DaldaTraItem, binding: EvChargingQrCameraBinding) = binding.setViewModel(item as EVChargingQrCameraViewModel)

        @JvmStatic
        fun bindManualInputItem(item: DaldaTraItem, binding: EditTextQrInputBinding) = binding.setViewModel(item as EVChargingQrManualInputViewModel)
    }
}
