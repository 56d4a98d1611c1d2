package app.valrinix

import android.graphics.Bitmap
import android.view.View
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.common.ObserverKey
import app.map.PointOfInterestCardPage
import app.sponsor.DispatchingCallback
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import dk.ok.android.obrono.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import me.tatarka.bindingcollectionadapter2.OnItemBind
import pointofinterest.PointOfInterestCardPageComponentProtocol

/**
 * The map's point-of-interest card: it follows the page component's pages (DispatchingCallback
 * case 4 turns each page into the card's fields) and loads a roaming location's operator logo
 * (SwitchingSuspendLambda case 13).
 */
class PointOfInterestCardViewModel(
    val pageComponent: PointOfInterestCardPageComponentProtocol,
    val imageProvider: RestrictedLocationsLogosRepository,
    private val chargingLocationsComponent: EVChargingLocationsComponentProtocol,
    val coroutineScope: CoroutineScope,
) {
    private val observerKey = ObserverKey()
    private val pageCallback = DispatchingCallback(this, 4)

    /** The page the card shows now; null while no page has been shown. */
    var poiState: PointOfInterestCardPage? = null

    /** The running logo load, the location id it loads for, and the id the loaded logo belongs to. */
    var dispatcher: Job? = null
    var currentLocationId: String? = null
    var pendingLogoTag: String? = null

    val items = ObservableArrayList<FacilityViewModel>()
    val stateStore: OnItemBind<FacilityViewModel> =
        OnItemBind { itemBinding, _, _ -> itemBinding.set(5, R.layout.point_of_interest_info_card_facility) }

    val isCardVisible = ObservableField<Boolean>()
    val showCardState = ObservableField<Boolean>()
    val showRestrictedLocationHeaderState = ObservableField<Boolean>()
    val showRestrictedOrganizationLogoState = ObservableField<Boolean>()
    val showRestrictedOrganizationNameState = ObservableField<Boolean>()
    val showOperatorLogoState = ObservableField<Boolean>()
    val showHeaderLogo = ObservableField<Boolean>()
    val headerLogoState = ObservableField<String>()
    val restrictedOrganizationNameState = ObservableField<Bitmap>()
    val headerLogoUrlState = ObservableField<String>()
    val headerLogoUrlTagState = ObservableField<Int>()
    val headerTextState = ObservableField<String>()
    val titleState = ObservableField<String>()
    val subtitleState = ObservableField<String>()
    val footerTextState = ObservableField<String>()
    val mode = ObservableField<PointOfInterestCardModeComponent.Mode>()

    /**
     * The card's height as last laid out; the card's root reports it on each layout.
     */
    val cardHeight = ObservableInt()
    val onLayout: (View) -> Unit = { card -> cardHeight.set(card.height) }

    init {
        pageComponent.pointOfInterestStream.lookupPromise(observerKey)
            .onMainNotification { page -> pageCallback(page) }
    }

    companion object {
        /** The location as the locations component has it now; null when it can't be fetched. */
        @JvmStatic
        suspend fun fetchLocation(viewModel: PointOfInterestCardViewModel, location: EVChargingLocation): EVChargingLocation? =
            viewModel.chargingLocationsComponent.chargingLocation(location.locationId, location.source)
                .waitForResult().valueOrNull

        /** The logo at [logoUrl], fetched into the logo repository first; null without a link. */
        @JvmStatic
        suspend fun fetchLogo(viewModel: PointOfInterestCardViewModel, logoUrl: String?): Bitmap? {
            if (logoUrl.isNullOrBlank()) return null
            viewModel.imageProvider.fetchLogos(listOf(logoUrl))
            return viewModel.imageProvider.getImage(logoUrl)
        }
    }
}
