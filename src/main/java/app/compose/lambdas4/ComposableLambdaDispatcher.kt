/*
 * Routes a call with three untyped arguments to one of many composable lambdas, picking the lambda
 * by an integer kind fixed when the dispatcher is built. Each target expects a receiver scope, the
 * Composer and an Int of change flags. invoke casts the arguments to the types the chosen branch
 * expects. It then either calls a stored lambda directly or hands a new scoped composable to
 * runScoped, which calls it and returns Unit. Callers must pass a receiver whose runtime type
 * matches the kind, or the cast throws ClassCastException.
 */
package app.compose.lambdas4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import dk.brarono.common.designsystem.theme.OKTheme
import dialogs.DaldaTraItem
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.okbilistkit.R as OkbilistkitR
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.ComposableSingletons as AvailabilityToggleSingletons
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogContent
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.ComposableSingletons as LoadingSingletons
import shape.dk.okbil.pages.find.ev_charging.popover.ComposableSingletonsEVChargingConnectorsFilteredCellKt
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.PlugSpeedsPreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.PlugTypesAndSpeedsPreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.PlugTypesPreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.PermanentAccessTitlePreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.LocationInfoTooltipPreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.TimeLimitedTitlePreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EmptyItemPreview
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.OkChargerTitlePreview
import shape.dk.okbil.pages.find.parking.cardContent
import shape.dk.okbil.pages.find.parking.popoverContent
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.clearLogIcon
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.seeParkedVehiclesRow
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.previewColumn
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.selectVehicleText
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.blinkText
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.backButtonContent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.refreshIconContent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.searchBarPreviewContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.BottomSpacerContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.renderItem
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.ChooseVehiclePrivacyCell
import shape.dk.okbil.pages.find.parking.popover.productselection.renderOverlay

/**
 * Shows a fixed literal label rather than a string resource. Dispatched by kind 0.
 */
private val moduleRetryButtonContent: @Composable RowScope.() -> Unit = {
    Text("Try again")
}

/**
 * Internal rather than private, so code elsewhere in the module can use it too. Reads se_mere from
 * the ObroNoR resources and applies the button style. Dispatched by kind 1.
 */
internal val seeMoreButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(ObroNoR.string.se_mere); Text(label, style = OKTheme.cviTypography.buttonStyle)
}

/**
 * Dispatched by kind 2. Reads try_again from the OkbilistkitR resources, not ObroNoR, and draws it
 * in body style in white.
 */
private val messagesRetryButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(OkbilistkitR.string.try_again); Text(label, style = OKTheme.cviTypography.bodyStyle, color = OKTheme.colors.semantic.White)
}

class ComposableLambdaDispatcher(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    // Composable lambdas compile to functions that take the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            // The casts are unchecked, so a wrong argument type only fails at this call. For
            // example, kind 0 with a ColumnScope as p1 throws here.
            0 -> (moduleRetryButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> (seeMoreButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            2 -> (messagesRetryButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            // The wrapper is a new composable whose receiver is the passed ColumnScope.
            // previewContent is called with AvailabilityToggleSingletons as its dispatch receiver.
            3 -> runScoped<ColumnScope>(p1, p2, p3) { with(AvailabilityToggleSingletons) { previewContent() } }
            4 -> runScoped<ColumnScope>(p1, p2, p3) { EmptyMapDialogContent() }
            // Kind 5 needs an AnimatedVisibilityScope receiver, while kinds 6 and 7 need a
            // ColumnScope.
            5 -> (LoadingSingletons.animatedSpacerLambda as Function3<AnimatedVisibilityScope, Composer, Int, Unit>)(p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            6 -> (LoadingSingletons.previewColumnLambda as Function3<ColumnScope, Composer, Int, Unit>)(p1 as ColumnScope, p2 as Composer, p3 as Int)
            7 -> (ComposableSingletonsEVChargingConnectorsFilteredCellKt.previewContent as Function3<ColumnScope, Composer, Int, Unit>)(p1 as ColumnScope, p2 as Composer, p3 as Int)
            // Kinds 8 to 10 need a FlowRowScope receiver.
            8 -> runScoped<FlowRowScope>(p1, p2, p3) { PlugTypesPreview() }
            9 -> runScoped<FlowRowScope>(p1, p2, p3) { PlugSpeedsPreview() }
            10 -> runScoped<FlowRowScope>(p1, p2, p3) { PlugTypesAndSpeedsPreview() }
            11 -> runScoped<RowScope>(p1, p2, p3) { LocationInfoTooltipPreview() }
            // Kinds 12 to 14 need a LazyItemScope receiver, while kind 15 switches back to
            // ColumnScope.
            12 -> runScoped<LazyItemScope>(p1, p2, p3) { EmptyItemPreview() }
            13 -> runScoped<LazyItemScope>(p1, p2, p3) { TimeLimitedTitlePreview() }
            14 -> runScoped<LazyItemScope>(p1, p2, p3) { PermanentAccessTitlePreview() }
            15 -> runScoped<ColumnScope>(p1, p2, p3) { OkChargerTitlePreview() }
            // cardContent runs with the passed ColumnScope as its receiver.
            16 -> runScoped<ColumnScope>(p1, p2, p3) { cardContent() }
            // This receiver is a DaldaTraItem rather than a Compose layout scope.
            17 -> runScoped<DaldaTraItem>(p1, p2, p3) { popoverContent(this) }
            // Kinds 18 to 24 need a RowScope receiver, except kind 20, which needs a ColumnScope.
            18 -> runScoped<RowScope>(p1, p2, p3) { clearLogIcon() }
            19 -> runScoped<RowScope>(p1, p2, p3) { seeParkedVehiclesRow() }
            20 -> runScoped<ColumnScope>(p1, p2, p3) { previewColumn() }
            21 -> runScoped<RowScope>(p1, p2, p3) { selectVehicleText() }
            22 -> runScoped<RowScope>(p1, p2, p3) { blinkText() }
            23 -> runScoped<RowScope>(p1, p2, p3) { backButtonContent() }
            24 -> runScoped<RowScope>(p1, p2, p3) { refreshIconContent() }
            25 -> runScoped<ColumnScope>(p1, p2, p3) { searchBarPreviewContent() }
            26 -> runScoped<ColumnScope>(p1, p2, p3) { BottomSpacerContent() }
            27 -> runScoped<LazyItemScope>(p1, p2, p3) { renderItem() }
            // Kind 28 draws two privacy cells, one checked and one unchecked, with no-op
            // callbacks. Any kind outside 0 to 28, negatives included, falls to the else branch
            // and needs an AnimatedVisibilityScope receiver.
            28 -> runScoped<ColumnScope>(p1, p2, p3) {
                ChooseVehiclePrivacyCell(checked = true, onPrivacyCheckChange = {}, onSeeMoreClick = {})
                ChooseVehiclePrivacyCell(checked = false, onPrivacyCheckChange = {}, onSeeMoreClick = {})
            }
            else -> runScoped<AnimatedVisibilityScope>(p1, p2, p3) { renderOverlay() }
        }

    /** Runs [content] with the receiver scope, composer and change flags that were passed to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun <S> runScoped(scope: Any?, composer: Any?, changed: Any?, content: @Composable S.() -> Unit): Any? {
        (content as (S, Composer, Int) -> Unit).invoke(scope as S, composer as Composer, changed as Int)
        // Returning Unit explicitly gives every runScoped branch the same result as the branches
        // that call a stored Function3 returning Unit directly.
        return Unit
    }
}
