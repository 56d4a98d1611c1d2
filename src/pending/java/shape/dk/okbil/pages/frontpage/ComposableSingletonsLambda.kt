/*
 * Maps an integer index to one piece of composable content, so one function class can stand in for
 * many separate lambdas. Each instance fixes its index at construction. Invoke takes the composer
 * and change flags as untyped arguments and routes them by that index. Indices 0 to 20 forward to
 * named functions on other objects, and 22 and 25 return empty window insets. The remaining
 * indices build icons, a tooltip text or a chip row inline through runComposable, and read
 * resources and theme values, so they need a live Composer.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.permission.PermissionItem
import dk.brarono.common.designsystem.theme.OKTheme
import tooltip.TooltipNearbyServicesText

import dk.ok.android.obrono.R

import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopoverKt
import shape.dk.okbil.pages.multiplestations.evcharging.`ComposableSingletons$MultipleChargingStationSelectionScreenKt`
import shape.dk.okbil.pages.onboarding.redesign.page2.`ComposableSingletons$OnboardingLocationScreenKt`
import shape.dk.okbil.pages.onboarding.redesign.page4.`ComposableSingletons$OnboardingPushPermissionScreenContentKt`

/**
 * The class implements Function2 directly, so an instance can be passed wherever a two-argument
 * function is expected. lambdaIndex is its only state and cannot change after construction.
 */
@Suppress(
    "ktlint:standard:max-line-length",
    "ktlint:standard:parameter-list-wrapping",
    "ktlint:standard:function-signature",
    "ktlint:standard:indent",
    "ktlint:standard:trailing-comma-on-call-site",
    "ktlint:standard:no-empty-class-body",
    "ktlint:standard:comment-spacing",
    "ktlint:standard:no-blank-line-before-rbrace",
    "ktlint:standard:argument-list-wrapping",
    "ktlint:standard:value-argument-comment",
    "ktlint:standard:no-multi-spaces",
)
/* ComposableSingletonsLambda: Representasjon av en hel klasse med @Composable funksjoner */
class ComposableSingletonsLambda(
    val lambdaIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The result is whatever the chosen branch returns: the target's value for indices 0 to 20, a
     * WindowInsets for 22 and 25, and Unit for the runComposable branches. An "as" cast throws
     * ClassCastException when an argument has the wrong type. Indices 0 to 20 use nullable casts
     * and pass null through, while the runComposable branches cast to non-null types and fail on a
     * null composer or flag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (lambdaIndex) {
            0 ->  `ComposableSingletons$DebugMenuDropdownKt`.dropdownIcon(p1 as Composer?, p2 as Int?)
            1 ->  `ComposableSingletons$DebugMenuDropdownKt`.itemTitle(p1 as Composer?, p2 as Int?)
            2 ->  `ComposableSingletons$DebugMenuDropdownKt`.itemSubtitle(p1 as Composer?, p2 as Int?)
            3 ->  `ComposableSingletons$DebugMenuDropdownKt`.leadingIcon(p1 as Composer?, p2 as Int?)
            4 ->  `ComposableSingletons$DebugMenuDropdownKt`.trailingIcon(p1 as Composer?, p2 as Int?)
            5 ->  `ComposableSingletons$DebugMenuDropdownKt`.closeIcon(p1 as Composer?, p2 as Int?)
            6 ->  `ComposableSingletons$DebugMenuDropdownKt`.headerText(p1 as Composer?, p2 as Int?)
            7 ->  `ComposableSingletons$DebugMenuDropdownKt`.dividerContent(p1 as Composer?, p2 as Int?)
            8 ->  `ComposableSingletons$FrontPageBusinessScreenKt`.topBarTitle(p1 as Composer?, p2 as Int?)
            9 ->  `ComposableSingletons$FrontPageBusinessScreenKt`.emptyStateContent(p1 as Composer?, p2 as Int?)
            10 -> `ComposableSingletons$FrontPageBusinessScreenKt`.loadingContent(p1 as Composer?, p2 as Int?)
            11 -> `ComposableSingletons$FrontPageScreenKt`.topBarLogo(p1 as Composer?, p2 as Int?)
            12 -> `ComposableSingletons$FrontPageScreenKt`.mapButtonIcon(p1 as Composer?, p2 as Int?)
            13 -> `ComposableSingletons$FrontPageScreenKt`.listButtonIcon(p1 as Composer?, p2 as Int?)
            // Unlike its neighbours, this branch reads p1 as Int? and p2 as PermissionItem?, so
            // callers of index 14 must pass those types rather than a Composer and flags.
            14 -> FrontPageBusinessScreenKt.navigationBarInsets(p1 as Int?, p2 as PermissionItem?)
            15 -> FrontPageEVMapPopoverKt.navigationBarInsets(p1 as Composer?, p2 as Int?)
            16 -> `ComposableSingletons$MultipleChargingStationSelectionScreenKt`.renderSingleItemPreview(p1 as Composer?, p2 as Int?)
            17 -> `ComposableSingletons$MultipleChargingStationSelectionScreenKt`.renderThreeLocationsPreview(p1 as Composer?, p2 as Int?)
            18 -> `ComposableSingletons$MultipleChargingStationSelectionScreenKt`.renderTwoLocationsPreview(p1 as Composer?, p2 as Int?)
            19 -> `ComposableSingletons$OnboardingLocationScreenKt`.renderBackIcon(p1 as Composer?, p2 as Int?)
            20 -> `ComposableSingletons$OnboardingPushPermissionScreenContentKt`.invokePushPermissionCloseIcon(p1 as Composer?, p2 as Int?)
            // A null contentDescription makes the icon decorative, so accessibility services skip
            // it.
            21 -> runComposable(p1 as Composer, p2 as Int) { Icon(
                painter = painterResource(R.drawable.icon_navbar_edit),
                contentDescription = null) }
            // p1 and p2 are ignored here, and every call returns a WindowInsets with zero on all
            // four sides, which adds no inset padding.
            22 -> WindowInsets(0,0,0,0)
            23 -> runComposable(p1 as Composer, p2 as Int) { TooltipNearbyServicesText() }
            24 -> runComposable(p1 as Composer, p2 as Int) {
                // The row starts 12 dp in, puts 8 dp between the label and the 38 dp logo, and
                // centres both vertically. Its height is the larger of the padded label and the
                // logo.
                Row(
                    modifier = Modifier.padding(start = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Colour and style come from OKTheme, so the label follows whatever theme is
                    // provided around this content.
                    Text(
                        text = stringResource(id = R.string.EV_HOME_ELECTRICITY_PRICES),
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = OKTheme.appCviColors.chipText,
                        style = OKTheme.cviTypography.chipLabel
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_home_app_logo_button_round),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp)
                    )
                }
            }
            // These are the same zero insets as index 22, and this branch also ignores both
            // arguments.
            25 -> WindowInsets(0,0,0,0)
            // Color.Unspecified switches tinting off, so the drawable keeps its own colours. The
            // content description is resolved from resources in the current configuration.
            26 -> runComposable(p1 as Composer, p2 as Int) { Icon(
                painter = painterResource(R.drawable.ic_ev_search_history_remove),
                contentDescription = stringResource(R.string.ev_search_delete_history_item),
                modifier = Modifier.size(14.dp),
                tint = Color.Unspecified
            ) }
            // This follows the same untinted pattern as index 26, but the icon is drawn at 25 dp
            // instead of 14 dp.
            27 -> runComposable(p1 as Composer, p2 as Int) { Icon(
                painter = painterResource(R.drawable.ic_ev_search_fill_search_bar),
                contentDescription = stringResource(R.string.ev_search_fill_search_bar_item),
                modifier = Modifier.size(25.dp),
                tint = Color.Unspecified
            ) }
            // The drawable comes from the R class of dk.brarono.okbilistkit, not from the app's R
            // imported above.
            28 -> runComposable(p1 as Composer, p2 as Int) { Icon(
                painter = painterResource(dk.brarono.okbilistkit.R.drawable.logo_station_information_cancel),
                contentDescription = null
            ) }
            else -> runComposable(p1 as Composer, p2 as Int) {
                // Any index without its own branch, including negative ones, falls through to this
                // clear-search icon, so an unexpected index renders it instead of failing.
                val contentDescription = stringResource(R.string.ev_search_delete_label)
                Icon(
                    painter = painterResource(R.drawable.icon_ev_search_clear),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(14.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/* Runs a composable lambda against an explicit composer, the way compiled composable lambdas are called. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}
