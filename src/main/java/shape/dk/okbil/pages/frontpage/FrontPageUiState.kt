/*
 * Gathers everything the front page shows into one value: the module list, EV charging prices,
 * locations and station info keyed by identifier, home charger pricing, parking area and price,
 * onboarding flags and flags for the popover, guide cards and messages bottom sheet. The defaults
 * describe the screen before any data arrives: an arrival item with loading sorting followed by a
 * loading item, empty maps and lists, and null parking data. The nullable onboarding flags keep
 * "not yet known" (null) apart from a known false.
 */
package shape.dk.okbil.pages.frontpage

import app.addvehicle.SelectVehicleState
import androidx.compose.runtime.Immutable
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.profile.user.homecharger.HomeChargerBase
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.feature.common.frontpage.ArrivalSorting
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingArea
import app.evcharging.model.EVIdentifier
import app.permission.ArrivalItem
import app.permission.LoadingItem
import app.permission.PermissionItem
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageUiState

@Immutable
data class FrontPageUiState(
    val moduleList: List<PermissionItem> = listOf(
        ArrivalItem(ArrivalSorting.Loading, false), LoadingItem()
    ),
    val evPrices: Map<EVIdentifier, Int> = emptyMap(),
    val evLocations: List<EVChargingLocation> = emptyList(),
    val evRemoteInfo: Map<EVIdentifier, EVChargingStation> = emptyMap(),
    /** The home charger modules' prices by their stations' price id: loaded, failed or awaited. */
    val homeChargerPricing: Map<EVPricingId, HomeChargerBase> = emptyMap(),
    val settings: FrontPageSettings = FrontPageSettings.createDefault(),
    val parkingAreaInfo: ParkingArea? = null,
    val parkingPrices: ParkingAreaPrice? = null,
    val shouldShowEVMapPopover: Boolean = false,
    val forYouFrontPageUiState: ForYouFrontPageUiState = ForYouFrontPageUiState.Loading,
    val selectVehicleState: SelectVehicleState = SelectVehicleState(false),
    val paymentOnboardingFinished: Boolean? = null,
    val vehicleOnboardingFinished: Boolean? = null,
    val shouldShowMicroOnboardingGuideCard: Boolean = false,
    val shouldShowEVOnboardingProgressCard: Boolean = false,
    val showMessagesPermissionBottomSheet: Boolean = false,
)
