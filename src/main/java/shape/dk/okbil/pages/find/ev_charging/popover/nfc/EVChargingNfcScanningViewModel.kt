/*
 * Shows an NFC scanning card that reads a URI from a tapped tag and passes it to onUrl, with a
 * manual-input path passed to onManualInputClick. Reader mode on the current activity is switched
 * on only while two flags are both set: cardItemResumed, from the card lifecycle, and
 * popoverStarted, from the popover lifecycle. Whichever of onCardItemResume or onPopoverStart
 * comes second turns reader mode on, and either onCardItemPause or onPopoverStop turns it off.
 * Construction fails when the device has no NFC adapter or NFC is disabled.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.nfc

import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.view.View
import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.CardItemState as HideSoftKeyboard
import dialogs.NavigationIdentifier
import dialogs.NavigationTarget
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.bindingadapters.withLoadingIndicator
import kotlinx.coroutines.flow.MutableStateFlow
import app.popover.DaldaTraHeaderState

class EVChargingNfcScanningViewModel(
    private val onUrl: (Uri) -> Unit,
    private val onManualInputClick: () -> Unit
) : DaldaTraItem, NavigationTarget {

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.DEFAULT

    private var cardItemResumed = false
    private var popoverStarted = false
    /**
     * Resolved once at construction, so creating this view model throws IllegalArgumentException
     * unless NFC is present and enabled.
     */
    private val nfcAdapter = requireEnabledNfcAdapter()

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState()
            .withLoadingIndicator(R.drawable.ev_icon_nfc)
    )

    private fun disableNfcForegroundDispatch() {
        // Does nothing when there is no current activity or when it is not a BaseActivity.
        val activity = AppContext.currentActivity.get() as BaseActivity? ?: return
        nfcAdapter.disableReaderMode(activity)
    }

    private fun enableNfcForegroundDispatch() {
        val activity = AppContext.currentActivity.get() as BaseActivity? ?: return
        // Polls only for NFC-A tags, and each discovered tag is handed to onNfcUriScan(Tag).
        nfcAdapter.enableReaderMode(
            activity,
            { tag -> onNfcUriScan(tag) },
            NfcAdapter.FLAG_READER_NFC_A,
            null
        )
    }

    private fun onNfcUriScan(tag: Tag) {
        val ndef = Ndef.get(tag)
        // Uses the NDEF message cached when the tag was discovered, so no connection to the tag is
        // opened, and tags without NDEF data are ignored.
        val ndefMessage = ndef?.cachedNdefMessage ?: return
        // Only the first record is read, and if it cannot be turned into a URI the scan is
        // dropped.
        val url = ndefMessage.records?.get(0)?.toUri() ?: return
        onNfcUriScan(url)
    }

    private fun onNfcUriScan(url: Uri) {
        onUrl.invoke(url)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onManualInputClick(view: View) {
        onManualInputClick.invoke()
    }

    fun onCardItemPause() {
        cardItemResumed = false
        disableNfcForegroundDispatch()
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean) {
    }

    override fun onCardItemResume(
        hideSoftKeyboard: HideSoftKeyboard,
        dialogState: DialogState,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        cardItemResumed = true
        if (popoverStarted) {
            enableNfcForegroundDispatch()
        }
    }

    override fun onDialogState(dialogState: DialogState) {
    }

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    fun onPopoverStart() {
        popoverStarted = true
        if (cardItemResumed) {
            enableNfcForegroundDispatch()
        }
    }

    fun onPopoverStop() {
        popoverStarted = false
        disableNfcForegroundDispatch()
    }

    override fun closeMode() = CloseMode.CLOSE

    override fun isCardItemIntermediate() = false

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean) = false

    companion object {

        private fun requireEnabledNfcAdapter() = NfcAdapter.getDefaultAdapter(AppContext.applicationContext())
            ?.takeIf(NfcAdapter::isEnabled)
            ?: throw IllegalArgumentException("Nfc enabled is required to use this ViewModel, check availability beforehand")
    }
}
