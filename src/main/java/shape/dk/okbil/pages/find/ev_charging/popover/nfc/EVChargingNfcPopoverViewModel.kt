/*
 * Drives a popover whose first card scans for NFC tags and whose second card, pushed on request,
 * takes manual QR input. A scanned URL is resolved to a connector unit id through
 * registerCardForConnectorUnitId. On success the id goes to the constructor callback and the
 * popover is dismissed. A flag drops URLs that arrive while one is being resolved and is cleared
 * only on error. Lifecycle start and stop events are forwarded to the scanning card.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.nfc

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.databinding2.EVChargingNfcScanningBinding
import app.databinding2.EditTextQrInputBinding
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DefaultDialogId
import dialogs.DialogId
import kotlinx.coroutines.flow.update
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel

internal class EVChargingNfcPopoverViewModel(
    private val onConnectorUnitId: (connectorUnitId: String) -> Unit,
) : DaldaTraViewModel() {

    override val id: DialogId = DefaultDialogId

    /**
     * Lives as long as the popover; its URL events route to onUrl and its manual-input click
     * routes to switchToManualInput.
     */
    private val scanningViewModel = EVChargingNfcScanningViewModel(
        onUrl = ::onUrl,
        onManualInputClick = ::switchToManualInput,
    )
    private val manualInputViewModel = EVChargingQrManualInputViewModel(
        onConnectorUnitId = { onConnectorUnitId(it) },
    )

    init {

        push(
            scanningViewModel,
            false,
            null,
            false,
        )

        // As the first card, the scanning card gets a close icon and no back button in its header.
        scanningViewModel.daldaTraHeaderStateFlow.update {
            it.copy(
                closeIconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
                showBackButton = false,
            )
        }

    }


    private fun onConnectorUnitId(connectorUnitId: String) {
        // The explicit this and invoke reach the constructor callback property; a bare call with
        // this name would resolve to this member function and recurse.
        this.onConnectorUnitId.invoke(connectorUnitId)
        dismiss()
    }

    /* Compose implementation. */

    @Composable override fun CardItemContent(
        item: DaldaTraItem,
        topPadding: Dp,
        modifier: Modifier,
    ) {
        Box(
            modifier = Modifier.padding(top = topPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // An item of any other type falls through the when, and the Box stays empty.
            when (item) {
                is EVChargingNfcScanningViewModel -> {
                    qf_2.a(
                        modifier,
                        { binding: EVChargingNfcScanningBinding -> binding.setViewModel(item) },
                        dk.ok.android.obrono.R.layout.view_page_ev_nfc_scanning,
                    )
                }
                is EVChargingQrManualInputViewModel -> {
                    qf_2.a(
                        modifier,
                        { binding: EditTextQrInputBinding -> binding.setViewModel(item) },
                        dk.ok.android.obrono.R.layout.view_page_ev_qr_manual_input,
                    )
                }
            }
        }
    }

    // Ignores further URLs while one is still being resolved.
    private var waitingForUrlProcessing: Boolean = false

    private fun onUrl(
        url: Uri,
    ) {
        Logger2.autoStartLogger.log("[QR/NFC] on $url")
        if (waitingForUrlProcessing) {
            return
        }
        // The flag is set before the asynchronous call, so a second tag read during resolution
        // returns early above.
        waitingForUrlProcessing = true
        AppComponentRegistry.instance.registerCardForConnectorUnitId(url)
            .onMainValue { connectorUnitId ->
                onConnectorUnitId(connectorUnitId)
            }
            .onMainError {
                // Clearing the flag only on error lets the user scan again; after success the
                // popover is dismissed and the flag stays set.
                waitingForUrlProcessing = false
            }
    }

    private fun switchToManualInput() {
        // The scanning card is paused before the manual input card is pushed on top of it.
        scanningViewModel.onCardItemPause()
        push(
            manualInputViewModel,
            true,
            null,
            false,
        )
    }

    /**
     * Forwards the host's start to the scanning card; onStop forwards the stop the same way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        scanningViewModel.onPopoverStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        scanningViewModel.onPopoverStop()
    }

    /** The card binders, as ActionDispatcher selects them: each hands [item] to its binding. */
    companion object {
        /**
         * Each cast throws ClassCastException if the binder is handed any other item type.
         */
        @JvmStatic
        fun bindScanningCardItem(item: DaldaTraItem, binding: EVChargingNfcScanningBinding) = binding.setViewModel(item as EVChargingNfcScanningViewModel)

        @JvmStatic
        fun bindQrManualInputCardItem(item: DaldaTraItem, binding: EditTextQrInputBinding) = binding.setViewModel(item as EVChargingQrManualInputViewModel)
    }
}
