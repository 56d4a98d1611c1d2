/*
 * Builds the profile tab's overview page as one scrolling column: a title, one tappable text row
 * for each entry of the private sections list, each followed by a divider, and a final Coop
 * membership row. The list pairs each navigation key with its title resource, so its order is the
 * order on screen. Row taps pass the key to the optional onNavigate callback. The only state the
 * screen keeps is its scroll position.
 */
package profileoverview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.evcharging.navigation.AndroidAuto
import app.evcharging.navigation.AppSwitch
import app.evcharging.navigation.BrareRix
import app.evcharging.navigation.EVAccessGroups
import app.evcharging.navigation.FavoriteLocations
import app.evcharging.navigation.GiftCards
import app.evcharging.navigation.ManageVelteTecSubscription
import app.evcharging.navigation.NotificationsPreference
import app.evcharging.navigation.ParcelableNavKey
import app.evcharging.navigation.Settings
import app.evcharging.navigation.Sponsor
import app.evcharging.navigation.TermsAndSafety
import app.evcharging.navigation.TransactionHistory
import app.evcharging.navigation.Vehicles
import app.evcharging.navigation.Wash
import app.evcharging.navigation.WashSettings
import app.membership.CoopMembershipPopover
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.ok.android.obrono.R

/** The profile sections the overview lists, each with its title, in the order shown. */
private val sections: List<Pair<ParcelableNavKey, Int>> = listOf(
    Sponsor to R.string.profile_overview_sponsor,
    Vehicles to R.string.profile_overview_vehicles,
    // The consumption overview opens on the sheet of all spending, the first of its default order.
    BrareRix(BrareRixAppSheetIdentifier.totalSpending) to R.string.vehicle_accounting,
    TransactionHistory to R.string.profile_overview_transaction_history,
    Wash to R.string.profile_overview_wash,
    WashSettings to R.string.profile_overview_wash_settings,
    GiftCards to R.string.profile_overview_gift_cards,
    FavoriteLocations to R.string.profile_overview_favorite_locations,
    ManageVelteTecSubscription to R.string.profile_overview_subscriptions,
    EVAccessGroups to R.string.profile_overview_access_groups,
    AndroidAuto to R.string.profile_overview_android_auto,
    NotificationsPreference to R.string.profile_overview_notifications,
    TermsAndSafety to R.string.profile_overview_terms_and_safety,
    AppSwitch to R.string.profile_overview_app_switch,
    Settings to R.string.profile_overview_settings,
)

/**
 * The profile tab's start page (its Home key): one row per profile section; tapping a row hands
 * the section's key to [onNavigate], which opens it in the profile tab. Without [onNavigate] the
 * rows only show. The Coop membership row opens its popover.
 */
@Composable
fun ProfileOverviewScreen(
    modifier: Modifier = Modifier,
    onNavigate: ((ParcelableNavKey) -> Unit)? = null,
) {
    // fillMaxSize with verticalScroll lets the fifteen section rows and the membership row scroll
    // when they are taller than the screen, and rememberScrollState keeps the position across
    // recompositions.
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.profile_overview_title),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            style = OKTheme.cviTypography.title,
        )
        // Each Pair is split into its navigation key and string resource id, and rows follow the
        // list order, so the BrareRix entry is always third.
        for ((key, title) in sections) {
            // clickable comes before padding, so the whole padded row is the tap target, not just
            // the text. When onNavigate is null the row still takes taps but does nothing.
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNavigate?.invoke(key) }
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                style = OKTheme.cviTypography.body,
            )
            // Every section row gets a divider, including the last, so the membership row is also
            // set apart from Settings.
            Divider()
        }
        // The membership row sits outside the sections list because it opens a popover rather than
        // passing a navigation key, so it works even when onNavigate is null.
        Text(
            text = stringResource(R.string.coop_membership_title),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { CoopMembershipPopover.show() }
                .padding(horizontal = 20.dp, vertical = 16.dp),
            style = OKTheme.cviTypography.body,
        )
    }
}
