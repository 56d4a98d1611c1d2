/*
 * Backs a popover card that lists several EV charging locations, each paired with an optional
 * station, and lets the user pick one or start a QR or NFC scan. The list items are built once, at
 * construction, from those pairs. The host passes in a visibility flag through
 * setPopoverVisibilityObservable, and both the selection handler and the scan handler clear that
 * flag to hide the card. A picked location goes to the listener. A scanned connector unit id goes
 * to the registered location navigator instead.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import androidx.databinding.ObservableBoolean
import app.bindingadapters.withHeaderCloseIcon
import app.bindings.AppContext
import app.parking4.AppComponentRegistry
import app.di2.DefaultAppConfig
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R
import evcharging.flow.EVChargingDialogComponent
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrPopoverViewModel
import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener
import kotlinx.coroutines.flow.MutableStateFlow

class MultipleChargingStationSelectionViewModel(
    val locationsAndStations: List<Pair<EVChargingLocation, EVChargingStation?>>,
    val onChargingLocationSelectedListener: OnChargingLocationSelectedListener,
    val showHeaderWithMapView: Boolean,
) : DaldaTraItem {
    /**
     * Stays null until the host calls setPopoverVisibilityObservable, and until then the handlers
     * skip hiding the card.
     */
    private var isCardVisible: ObservableBoolean? = null
    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier
    /**
     * Labels come from a 29-letter string indexed by list position, so index 0 is "A" and index 26
     * is "Æ". Entries past the 29th get no letter.
     */
    val items: List<ItemMultipleChargingLocationViewModel> = locationsAndStations.mapIndexed { i, pair ->
        val (location, station) = pair
        // Station data wins when a station is present. Without one, the title is the location name
        // and the subtitle is the location's formatted address, or an empty string when the
        // location has no address.
        ItemMultipleChargingLocationViewModel(
            location = location,
            title = station?.name ?: location.name,
            subTitle = station?.formatAddress ?: location.address?.formattedAddress.orEmpty(),
            // Each location is labelled with a letter of the Danish alphabet, in list order
            letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c6\u00d8\u00c5".getOrNull(i)?.toString() ?: ""
        )
    }
    /**
     * False for an empty list, and also when every station is null, as with fromLocations.
     */
    val hasScannerSection: Boolean = locationsAndStations.any { (_, station) ->
        station?.hasQRCode ?: false
    }
    /**
     * Starts with the close icon visible, drawn with this module's close drawable.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withHeaderCloseIcon("").copy(
            closeIconRes = R.drawable.logo_station_information_close_view,
            isCloseIconVisible = true,
        )
    )
    override fun onDialogState(dialogState: DialogState) = Unit
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
    }
    /**
     * Returns false, so this card never consumes a back press.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?) = false
    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    fun onItemClick(item: ItemMultipleChargingLocationViewModel) {
        onChargingLocationSelected(item.location)
    }

    /**
     * The listener is told about the choice before the card is hidden.
     */
    private fun onChargingLocationSelected(location: EVChargingLocation) {
        onChargingLocationSelectedListener.onChargingLocationSelected(location)
        isCardVisible?.set(false)
    }

    /**
     * Passed as the result callback to both the NFC and QR popovers. It requires the registered
     * location navigator to be an EVChargingDialogComponent, and passes the app-wide roaming
     * filter setting along with the id.
     */
    private fun onConnectorUnitId(connectorUnitId: String) {
        Logger2.AutoStartLogger.log("[QR/NFC] scanned url: $connectorUnitId")
        isCardVisible?.set(false)
        (AppComponentRegistry.getLocationNavigator() as EVChargingDialogComponent)
            .presentUnitId(connectorUnitId = connectorUnitId,
                roaming = DefaultAppConfig.instance.enableRoamingFiltering)
    }

    fun didPressNfcButton() {
        val nfcPopoverViewModel = EVChargingNfcPopoverViewModel(::onConnectorUnitId)

        // Requires a current activity that is a BaseActivity2, and the `!!` throws when no
        // activity is held.
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra(nfcPopoverViewModel).showPopover(null, true)
    }

    fun didPressQrButton() {
        val qrScannerPopoverViewModel = EVChargingQrPopoverViewModel(::onConnectorUnitId)

        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra(qrScannerPopoverViewModel).showPopover(null, true)
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    /**
     * Rebuilt on each access, in the same order as the input pairs.
     */
    val locations: List<EVChargingLocation>
        get() = locationsAndStations.map { (locations, _) -> locations }

    companion object {
        /**
         * Pairs every location with a null station, so titles and subtitles come from the
         * locations alone and hasScannerSection is false.
         */
        fun fromLocations(
            locations: List<EVChargingLocation>,
            onChargingLocationSelectedListener: OnChargingLocationSelectedListener,
            showHeaderWithMapView: Boolean,
        ) = MultipleChargingStationSelectionViewModel(
            locationsAndStations = locations.map { it to null },
            onChargingLocationSelectedListener = onChargingLocationSelectedListener,
            showHeaderWithMapView = showHeaderWithMapView,
        )
    }
}
