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
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.previewContent
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.emptyMapDialogContent
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.invokeAnimatedSpacerLambda
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.invokePreviewColumnLambda
import shape.dk.okbil.pages.find.ev_charging.popover.connectorsPreviewContent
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
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.invokeClearLogIcon
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.invokeSeeParkedVehiclesRow
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.invokePreviewColumn
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.invokeSelectVehicleText
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.invokeBlinkText
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.backButtonContent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.refreshIconContent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.searchBarPreviewContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.BottomSpacerContent
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.renderItem
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.previewColumnContent
import shape.dk.okbil.pages.find.parking.popover.productselection.renderOverlay

/**
 * Unlike the next two buttons, this label is a fixed literal and does not come from a string
 * resource.
 */
private val moduleRetryButtonContent: @Composable RowScope.() -> Unit = {
    Text("Try again")
}

internal val seeMoreButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(ObroNoR.string.se_mere); Text(label, style = OKTheme.cviTypography.buttonStyle)
}

/**
 * The label is drawn in white with the body style, unlike the button style used for the see-more
 * label.
 */
private val messagesRetryButtonContent: @Composable RowScope.() -> Unit = {
    val label = stringResource(OkbilistkitR.string.try_again); Text(label, style = OKTheme.cviTypography.bodyStyle, color = OKTheme.colors.semantic.White)
}

/**
 * The kind value chooses which composable body to run and never changes after construction.
 * Callers pass the receiver scope as p1, the Composer as p2 and the change flags as p3. Every
 * branch returns Unit, and a wrong argument type throws a cast exception rather than being
 * skipped.
 */
class ComposableLambdaDispatcher(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    // Composable lambdas compile to functions that take the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            // The private lambdas are declared as RowScope extensions, so the receiver comes first
            // in the Function3 signature, before the composer and flags.
            0 -> (moduleRetryButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            1 -> (seeMoreButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            2 -> (messagesRetryButtonContent as Function3<RowScope, Composer, Int, Unit>)(p1 as RowScope, p2 as Composer, p3 as Int)
            // From here on, each branch calls an extension composable directly, and p1 must match
            // the scope type named in its cast, since scopes are not interchangeable. For example,
            // kind 8 needs a FlowRowScope and fails with a RowScope.
            3 -> (p1 as ColumnScope).previewContent(p2 as Composer, p3 as Int)
            4 -> (p1 as ColumnScope).emptyMapDialogContent(p2 as Composer, p3 as Int)
            5 -> (p1 as AnimatedVisibilityScope).invokeAnimatedSpacerLambda(p2 as Composer, p3 as Int)
            6 -> (p1 as ColumnScope).invokePreviewColumnLambda(p2 as Composer, p3 as Int)
            7 -> (p1 as ColumnScope).connectorsPreviewContent(p2 as Composer, p3 as Int)
            8 -> (p1 as FlowRowScope).PlugTypesPreview(p2 as Composer, p3 as Int)
            9 -> (p1 as FlowRowScope).PlugSpeedsPreview(p2 as Composer, p3 as Int)
            10 -> (p1 as FlowRowScope).PlugTypesAndSpeedsPreview(p2 as Composer, p3 as Int)
            11 -> (p1 as RowScope).LocationInfoTooltipPreview(p2 as Composer, p3 as Int)
            12 -> (p1 as LazyItemScope).EmptyItemPreview(p2 as Composer, p3 as Int)
            13 -> (p1 as LazyItemScope).TimeLimitedTitlePreview(p2 as Composer, p3 as Int)
            14 -> (p1 as LazyItemScope).PermanentAccessTitlePreview(p2 as Composer, p3 as Int)
            15 -> (p1 as ColumnScope).OkChargerTitlePreview(p2 as Composer, p3 as Int)
            16 -> (p1 as ColumnScope).cardContent(p2 as Composer, p3 as Int)
            // This receiver is a DaldaTraItem rather than a Compose layout scope.
            17 -> (p1 as DaldaTraItem).popoverContent(p2 as Composer, p3 as Int)
            18 -> (p1 as RowScope).invokeClearLogIcon(p2 as Composer, p3 as Int)
            19 -> (p1 as RowScope).invokeSeeParkedVehiclesRow(p2 as Composer, p3 as Int)
            20 -> (p1 as ColumnScope).invokePreviewColumn(p2 as Composer, p3 as Int)
            21 -> (p1 as RowScope).invokeSelectVehicleText(p2 as Composer, p3 as Int)
            22 -> (p1 as RowScope).invokeBlinkText(p2 as Composer, p3 as Int)
            23 -> (p1 as RowScope).backButtonContent(p2 as Composer, p3 as Int)
            24 -> (p1 as RowScope).refreshIconContent(p2 as Composer, p3 as Int)
            25 -> (p1 as ColumnScope).searchBarPreviewContent(p2 as Composer, p3 as Int)
            26 -> (p1 as ColumnScope).BottomSpacerContent(p2 as Composer, p3 as Int)
            27 -> (p1 as LazyItemScope).renderItem(p2 as Composer, p3 as Int)
            // Any kind outside 0 to 28, including negative values, falls through to the
            // renderOverlay branch below, so that branch also needs an AnimatedVisibilityScope or
            // the cast throws.
            28 -> (p1 as ColumnScope).previewColumnContent(p2 as Composer, p3 as Int)
            else -> (p1 as AnimatedVisibilityScope).renderOverlay(p2 as Composer, p3 as Int)
        }
}
