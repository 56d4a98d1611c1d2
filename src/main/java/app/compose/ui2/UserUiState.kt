/*
 * Immutable snapshot of the user screen's data. Nullable fields mark sections that may be absent,
 * while vehicles, services state, purchase overviews and the home-app flag are always present.
 */
package app.compose.ui2

import app.state3.OkServicesUiState
import app.vehicles.BrareRixBase
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.profile.user.homecharger.HomeChargerBaseState
import dk.brarono.profile.user.ui.UserBannerType

data class UserUiState(
    val sponsorClubs: List<PaymentMethodSponsorClub>?,
    val okServicesState: OkServicesUiState,
    val userBannerType: UserBannerType?,
    val chargerPanelItems: List<HomeChargerBaseState>?,
    val vehicleAccountingChartState: BrareRixBase?,
    val vehicles: List<Vehicle>,
    val purchaseOverviewsState: PurchaseOverviewsUiState,
    val isHomeAppInstalled: Boolean
)
