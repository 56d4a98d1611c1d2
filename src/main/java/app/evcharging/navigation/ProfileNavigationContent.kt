/*
 * Builds one composable lambda per profile screen, each ignoring the ParcelableNavKey it receives
 * and giving the screen callbacks bound to the single NavigationViewModel passed in. Most screens
 * get only a back callback aimed at a navigator method. The demo page and service detail also get
 * forward callbacks that call navigateTo with a fixed key. The profile overview gets a single
 * routing callback instead of a back action.
 */
package app.evcharging.navigation

import access_groups.EVAccessGroupsScreen
import tallenor.ui.AndroidAutoSettingsScreen
import androidx.compose.runtime.Composable
import app.config2.businessCardsScreen
import app.activity.DemoLocationSearchScreen
import app.activity.DemoModeScreen
import giftcards.GiftCardsScreen
import app.messages.compose.MessagesSettingsScreen
import profileoverview.ProfileOverviewScreen
import redeemcode.EVRedeemCodeScreen
import app.compose.screens.ServiceDetailScreen
import app.settings.SettingsScreen
import app.ui.compose4.VelteTecSubscriptionsDetailsScreen
import app.terms.TermsScreen

// Entry contents of the profile navigation graph that only depend on the navigator.

internal fun messagesEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    MessagesSettingsScreen(
        onBackPress = navigator::navigateBackFromMessagesSettingsScreen,
    )
}

/**
 * businessCardsScreen takes its back callback positionally; the bound reference keeps calling this
 * navigator instance for as long as the lambda lives.
 */
internal fun businessCardsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    businessCardsScreen(navigator::navigateBackFromBusinessCards)
}

internal fun accessGroupsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    EVAccessGroupsScreen(navigator::navigateBackFromAccessGroups)
}

/** The demo page: its location row opens the demo location search, its back leaves the page. */
internal fun demoModeEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    DemoModeScreen(
        onNavigateToDemoSearch = { navigator.navigateTo(DemoLocationSearch) },
        onBack = navigator::navigateBackFromDemoScreen,
    )
}

/**
 * The demo page reaches this screen through navigateTo(DemoLocationSearch), but back from here
 * uses its own navigator method rather than the demo page's.
 */
internal fun demoLocationSearchEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    DemoLocationSearchScreen(navigator::navigateBackFromLocationSearchScreen)
}

/**
 * Back leaves the screen; the wash promotion's read-more goes forward to the wash page.
 */
internal fun serviceDetailEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    ServiceDetailScreen(navigator::goBack, { navigator.navigateTo(Wash) })
}

internal fun giftCardsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    GiftCardsScreen(navigator::navigateBackFromGiftCards)
}

internal fun redeemCodeEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    EVRedeemCodeScreen(navigator::navigateBackFromRedeemCode)
}

internal fun androidAutoSettingsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    AndroidAutoSettingsScreen(navigator::navigateBackFromAndroidAutoSettings)
}

internal fun settingsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    SettingsScreen(navigator::navigateBackFromSettings)
}

/**
 * The overview gets no back callback here; every destination it selects is forwarded to
 * navigateToProfileDestination.
 */
internal fun profileSettingsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    ProfileOverviewScreen(onNavigate = navigator::navigateToProfileDestination)
}

/**
 * Like serviceDetailEntry, back calls the generic goBack rather than a screen-specific navigator
 * method.
 */
internal fun velteTecSubscriptionsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    VelteTecSubscriptionsDetailsScreen(
        onBackPress = navigator::goBack,
    )
}

internal fun termsEntry(
    navigator: NavigationViewModel,
): @Composable (ParcelableNavKey) -> Unit = {
    TermsScreen(navigator::navigateBackFromEvTerms)
}
