/*
 * Builds a UserUiState from the given pieces, removing duplicate sponsors by id and asking the
 * view model's homeAppSwitchProvider whether the home app is installed.
 */
package app.compose.ui2

import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.profile.user.ui.UserBannerType
import app.state3.OkServicesUiState
import app.vehicles.BrareRixBase

fun filterSponsors(
	viewModel: UserViewModel,
	sponsors: List<SponsorClub>?,
	okServicesUiState: OkServicesUiState,
	bannerType: UserBannerType,
	subAgreements: List<SubscriptionCompat>,
	carWash: BrareRixBase,
	sepaAgreements: List<SubscriptionCompat>,
	purchaseOverviewsState: PurchaseOverviewsUiState
): UserUiState {
	// Keeps the first sponsor for each id, and a null list stays null instead of becoming empty.
	val sponsorsToDisplay = sponsors?.distinctBy { it.id }
	val isHomeAppInstalled = viewModel.homeAppSwitchProvider.isHomeAppInstalled()
	return UserUiState(
		sponsorsToDisplay,
		okServicesUiState,
		bannerType,
		subAgreements,
		carWash,
		sepaAgreements,
		purchaseOverviewsState,
		isHomeAppInstalled
	)
}
