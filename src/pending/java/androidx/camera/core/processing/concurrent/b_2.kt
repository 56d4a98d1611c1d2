/*
 * Runs one of many bodies behind a single three-argument function object: invoke switches on
 * lambdaIndex, which is fixed at construction, and either runs a body inline or forwards to a
 * private method. Index 0 builds a DualSurfaceProcessor and index 1 forwards to a change-list
 * operation. Every other branch is a composable body that takes a receiver or value, the Composer
 * and the changed flags, and the bodies written here return Unit. Those bodies share one pattern:
 * merge the argument's change state into the flags when the caller left it open, ask shouldExecute
 * whether to run, bracket the work with trace events while a trace is recorded, and otherwise call
 * skipToGroupEnd. Theme typography and colours come from composer.consume on the theme's
 * composition locals.
 */
package androidx.camera.core.processing.concurrent

import android.content.Context
import androidx.camera.core.CompositionSettings
import androidx.camera.core.DynamicRange
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.changelist.Operation
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.Dp
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import app.ui.common.CircleBox
import designsystem.CircleBoxContent
import app.ui.common.HSpacerKt
import dialogtexts.DialogTexts
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartUIData
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.PriceAxis
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.PriceLabels
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChart
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.okbilistdebug.ui.`ComposableSingletons$ConfigVarListSelectionBottomSheetKt`
import app.receipts2.ReceiptsListScreenKt
import dk.brarono.profile.wash_preferences.WashPreferencesScreenKt
import app.favoritelocations.FavoriteLocationsScreenKt
import icons.PaymentIcon
import app.bindingadapters.ConnectorStatusLabels
import navigation.RouteScope
import profiledetails.ProfileDetailsScreenKt
import profileoverview.ProfileOverviewScreenKt
import textutil.StringReplace
import app.theme.OKThemeLocals
import app.theme.OKTypography
import app.theme.OkColors
import app.theme.ThemeColors
import unnamed.ComposeHelpers
import collections.CollectionUtils
import app.jalverex.JalveRexScreen
import app.compose.widgets.ContainerSize

/*
 * Composable lambda bodies merged into one class; [lambdaIndex] picks the body to run.
 */
class b_2(@JvmField val lambdaIndex: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Preview text pushed down by the container's top inset. A null ContainerSize is allowed and
     * gives no inset.
     */
    private fun microOnboardingPreviewText(o1: Any?, o2: Any?, o3: Any?): Any {
        // The nullable cast lets a null ContainerSize through. A non-null value of any other type
        // throws ClassCastException before the composer is used at all.
        val containerSize = o1 as ContainerSize?
        val composer = o2 as Composer
        // A var, because the argument's change state may be merged in below. The merged value is
        // what both the skip check and the trace event see.
        var intValue = o3 as Int
        // Bits 1..2 clear means the caller left containerSize's change state open. The composer
        // compares it and records 4 (changed) or 2 (same).
        if ((intValue and 6) == 0) {
            // Worked case: caller flags 16 with an unchanged argument become 18, which masks to 18
            // and lets the composer skip. With a changed argument they become 20, which masks to
            // 16, so the text runs.
            intValue = intValue or if (composer.changed(containerSize)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 (bit 16 plus "same" 2, force bit
        // 1 clear). Otherwise shouldExecute lets it run.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            // Trace events are added only while a trace is being recorded. Each start is paired
            // with an end so that nested events stay balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-486835618, intValue, -1,
                        "dk.brarono.microonboarding.ui.ComposableSingletons\$MicroOnboardingContainerKt.lambda\$-486835618.<anonymous> (MicroOnboardingContainer.kt:228)")
            }
            // 80 words of placeholder text with newlines removed, so it wraps as one paragraph.
            val s = StringReplace.replace(LoremIpsum(80).values.first().toString(), "\n", "")
            // A nested trace pair brackets just the typography read, so a recorded trace shows the
            // theme lookup as its own event inside the body's event.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1902577338, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
            }
            // Reading the composition local inside the body ties this body's group to it: a new
            // typography value makes the text run again. The cast expects the local to hold an
            // OKTypography and throws otherwise.
            val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // bodySmall is the style of all three preview-text bodies: this one and indices 14 and
            // 15.
            val textStyle: TextStyle = typography.bodySmall
            // Padding mask 13 defaults start, end and bottom, so only top takes the inset. The 20
            // dp padding is then added on all sides. For example, an inset of 24 dp gives a top
            // gap of 24 + 20 = 44 dp.
            TextKt.Text__4IGK_g(s,
                    PaddingKt.padding_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f,
                    if (containerSize != null) (containerSize.topInset.invoke() as Dp).unbox_impl() else Dp.constructor_impl(0f),
                    0.0f, 0.0f, 13, null),
                    Dp.constructor_impl(20f)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 0, 0, 65532)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // A skipped body must still move the composer past this group, or the slot table falls
            // out of step with later groups.
            composer.skipToGroupEnd()
        }
        // Unit is returned as Any so the method can stand as the value of a branch of invoke's
        // when.
        return Unit
    }

    /**
     * Navigation destination that ignores its RouteScope and shows the screen with its default
     * arguments. Only the force bit and bit 16 are checked, since the scope is never read.
     */
    private fun profileOverviewScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        // The cast still requires a RouteScope even though the value is unused; any other type
        // throws ClassCastException.
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        // Nothing is merged into the flags here, so they decide as given. For 17 the masked value
        // is 17, parametersChanged is true and the screen runs. For 16 the composer may skip.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-444259502, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$-444259502.<anonymous> (ProfileNavigation.kt:71)")
            }
            // The screen gets 0 as its flags, so it works out the change state of its own
            // arguments instead of inheriting this body's.
            ProfileOverviewScreenKt.ProfileOverviewScreen(null, null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves the screen's last output in place; none of its content is emitted
            // again on this pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same shape as profileOverviewScreen, showing the receipts list.
     */
    private fun receiptsListScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        // The cast is to a non-null RouteScope, so a null o1 throws just as a value of another
        // type does.
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        // A forced run (bit 1 set) always reaches the receipts list, whatever the other bits hold,
        // because the masked value is then 1 or 17 and never 16.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1690239953, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$-1690239953.<anonymous> (ProfileNavigation.kt:85)")
            }
            // The two nulls leave both of the list's parameters at their defaults, and the flags 0
            // tell it nothing about their change state.
            ReceiptsListScreenKt.ReceiptsListScreen(null, null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same shape as profileOverviewScreen, showing the wash subscription content.
     */
    private fun jalveRexScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        // The 0x11 mask keeps only the force bit and bit 16, so other bits the caller sets cannot
        // change whether this content runs.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2105566770, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$-2105566770.<anonymous> (ProfileNavigation.kt:89)")
            }
            // Content takes two nulls for its defaults and 0 as its flags, like the other route
            // destinations.
            JalveRexScreen.Content(null, null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // A skipped destination leaves the wash content exactly as it was last composed.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same shape as profileOverviewScreen. WashPreferencesScreen takes a single default argument.
     */
    private fun washPreferencesScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1774073709, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$1774073709.<anonymous> (ProfileNavigation.kt:93)")
            }
            // One null instead of two: only the first parameter slot is filled before the composer
            // and the flags.
            WashPreferencesScreenKt.WashPreferencesScreen(null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same shape as profileOverviewScreen, showing profile details.
     */
    private fun profileDetailsScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        // Each of the six destinations keeps its own copy of this check, so a change to how
        // destinations skip has to be made in all six.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(259235709, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$259235709.<anonymous> (ProfileNavigation.kt:125)")
            }
            // Profile details run with their defaults; nothing from the route scope reaches them.
            ProfileDetailsScreenKt.ProfileDetailsScreen(null, null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same shape as profileOverviewScreen, showing favourite locations.
     */
    private fun favoriteLocationsScreen(o1: Any?, o2: Any?, o3: Any?): Any {
        val routeScope = o1 as RouteScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-156091108, intValue, -1,
                        "dk.brarono.profile.ComposableSingletons\$ProfileNavigationKt.lambda\$-156091108.<anonymous> (ProfileNavigation.kt:129)")
            }
            // The last of the six route destinations. Like the others, it returns Unit whether it
            // ran or skipped.
            FavoriteLocationsScreenKt.FavoriteLocationsScreen(null, null, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Price labels are built from chartUIData.items. The skip check compares the whole
     * ChartUIData, so a new instance with equal content does not force a rerun.
     */
    private fun priceLabels(o1: Any?, o2: Any?, o3: Any?): Any {
        // A non-null cast: a null o1, or any value that is not a ChartUIData, throws before the
        // change check.
        val chartUIData = o1 as ChartUIData
        val composer = o2 as Composer
        var intValue = o3 as Int
        if ((intValue and 6) == 0) {
            // composer.changed compares the new ChartUIData with the one stored for this slot and
            // stores the new one, so the next run compares against it.
            intValue = intValue or if (composer.changed(chartUIData)) 4 else 2
        }
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-682649753, intValue, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposableSingletons\$ScheduleHomeChargePriceChartKt.lambda\$-682649753.<anonymous> (ScheduleHomeChargePriceChart.kt:217)")
            }
            // Only items is passed on, with flags 0, so PriceLabels makes its own check on the
            // list.
            PriceLabels.labels(chartUIData.items, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws the chart's step line. Its look never depends on the Float argument, but the cast
     * still requires o1 to be a non-null Float. Nothing is merged into the flags, so only the
     * force bit and bit 16 reach the check.
     */
    private fun stepLine(o1: Any?, o2: Any?, o3: Any?): Any {
        (o1 as Float).toFloat()
        val composer = o2 as Composer
        val intValue = o3 as Int
        // Every run draws the same divider, so nothing is lost when the composer skips it.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1553104324, intValue, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ComposableSingletons\$StepLinesHorizontalKt.lambda\$-1553104324.<anonymous> (StepLinesHorizontal.kt:17)")
            }
            // Draws a full-width, 0.5 dp light-gray line. Flags 6 mark the modifier as static.
            SpacerKt.Spacer(BackgroundKt.`background_bw27NRU$default`(SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(Modifier,
                    0.0f, 1, null), Dp.constructor_impl(0.5f)), Color.Companion.getLightGray_0d7_KjU(), null, 2,
                    null), composer, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * There is no skip check here, so this body runs on every recomposition.
     */
    private fun connectorStatus(o1: Any?, o2: Any?, o3: Any?): Any {
        // A null connector is allowed and leads to the suspended-status text. A non-null value of
        // another type throws at the cast.
        val connector = o1 as RennoFenConnector?
        val composer = o2 as Composer
        // The flags are only handed to the trace event; they never affect what is drawn.
        val intValue = o3 as Int
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-684405912, intValue, -1,
                    "dk.brarono.profile.user.homecharger.ComposableSingletons\$RennoFenChargerCardKt.lambda\$-684405912.<anonymous> (RennoFenChargerCard.kt:147)")
        }
        var s: String?
        if (connector == null) {
            composer.startReplaceGroup(-926704435)
            composer.endReplaceGroup()
            s = null
        } else {
            // The label is looked up with the Android Context read from the composition rather
            // than one held by this class.
            s = ConnectorStatusLabels.statusLabel(connector, ComposeHelpers.currentContext(composer, -584083020) as Context)
            composer.endReplaceGroup()
        }
        // The suspended-status string is used both when connector is null and when its status
        // label is null.
        if (s == null) {
            s = androidx.room.coroutines.b_2.f(composer, -584081469,
                    dk.brarono.okbilistkit.R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE, composer, 0)
        } else {
            composer.startReplaceGroup(-584083205)
            composer.endReplaceGroup()
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1902577338, 0, -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
        }
        val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        // caption is the style only this body uses among the bodies here; the others use
        // bodySmall, bodyMedium or bodyLarge.
        val textStyle: TextStyle = typography.caption
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1186512686, 0, -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
        }
        // statusText comes from the appCviColors local, a second theme read that follows the
        // typography read.
        val colors = composer.consume(OKThemeLocals.appCviColors) as ThemeColors
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        // This body calls material3's Text, while the other bodies call the material Text. The two
        // take different argument lists, so a defaults mask written for one does not carry over to
        // the other.
        androidx.compose.material3.TextKt.Text_Nvy7gAk(s, null, colors.statusText, null, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        return Unit
    }

    /**
     * The RowScope receiver is unused, so only the force bit and bit 16 decide skipping.
     */
    private fun cancelButtonLabel(o1: Any?, o2: Any?, o3: Any?): Any {
        val scope = o1 as RowScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        // With no argument check, a forced call or flags without bit 16 run the label; otherwise
        // the composer may skip it.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(698553048, intValue, -1,
                        "dk.brarono.microonboarding.vehicle.ComposableSingletons\$AddVehicleConfirmationBottomSheetKt.lambda\$698553048.<anonymous> (AddVehicleConfirmationBottomSheet.kt:122)")
            }
            // The label and cancelText color come from the theme locals read below. Mask 65530
            // sets only text and color explicitly.
            val s = StringResources_androidKt.stringResource(dk.brarono.okbilistkit.R.string.micro_onboarding_add_vehicle_confirm_license_plate_cancel,
                    composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1902577338, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
            }
            // The typography and the colours below are read inside this body, so a theme change
            // reruns this label's group.
            val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // bodyMedium is shared with the confirm label, so both button labels take the same
            // size.
            val textStyle: TextStyle = typography.bodyMedium
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186512686, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
            }
            val colors = composer.consume(OKThemeLocals.appCviColors) as ThemeColors
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // The text gets flags 0, so Text compares the string itself on each run.
            TextKt.Text__4IGK_g(s, null, colors.cancelText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65530)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Mirrors cancelButtonLabel but with the confirm string and confirmText color.
     */
    private fun confirmButtonLabel(o1: Any?, o2: Any?, o3: Any?): Any {
        val scope = o1 as RowScope
        val composer = o2 as Composer
        val intValue = o3 as Int
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(115018191, intValue, -1,
                        "dk.brarono.microonboarding.vehicle.ComposableSingletons\$AddVehicleConfirmationBottomSheetKt.lambda\$115018191.<anonymous> (AddVehicleConfirmationBottomSheet.kt:138)")
            }
            // Only this resource and the colour below differ from the cancel label. A change to
            // their shared style has to be made in both bodies.
            val s = StringResources_androidKt.stringResource(dk.brarono.okbilistkit.R.string.micro_onboarding_add_vehicle_confirm_license_plate_confirm,
                    composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1902577338, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
            }
            val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            val textStyle: TextStyle = typography.bodyMedium
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186512686, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
            }
            val colors = composer.consume(OKThemeLocals.appCviColors) as ThemeColors
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            // confirmText is the theme colour that sets this label apart from cancelText.
            TextKt.Text__4IGK_g(s, null, colors.confirmText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65530)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Each index expects its own argument types: o1 varies, and for the composable bodies o2 is
     * the Composer and o3 the changed flags. Passing the wrong types throws ClassCastException at
     * the cast, before anything is emitted.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Each branch yields its own value and none falls through to the next. An instance always
        // runs the same branch, since lambdaIndex never changes after construction.
        return when (lambdaIndex) {
            // Index 0 returns a new DualSurfaceProcessor rather than Unit, so the result is not
            // always Unit.
            0 -> DualSurfaceProcessor(o1 as DynamicRange, o2 as CompositionSettings, o3 as CompositionSettings)

            // Index 1 is not a composable body. It receives an applier, a slot writer and a
            // remember manager instead of a Composer.
            1 -> Operation.TestOperation.a(o1 as Applier<*>, o2 as SlotWriter, o3 as RememberManager)

            2 -> {
                // Here the RowScope is needed, because the weight spacer below is applied through
                // it.
                val scope = o1 as RowScope
                val composer = o2 as Composer
                var intValue = o3 as Int
                // Bits 1..2 clear means the caller did not say whether scope changed. In that case
                // the composer compares it and records 4 (changed) or 2 (same).
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                // The masked value 18 is 16 plus the "same" marker 2 with force bit 1 clear. Any
                // other combination makes shouldExecute run the body.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    // Worked case: forced flags 1 with an unchanged scope become 3, which masks to
                    // 3 and not 18, so the row is drawn even if nothing changed.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1433701740, intValue, -1,
                                "dk.brarono.microonboarding.paymentmethods.selection.ui.ComposableSingletons\$PaymentMethodCardsKt.lambda\$-1433701740.<anonymous> (PaymentMethodCards.kt:131)")
                    }
                    // The add-card icon leads the row, followed by a 12 dp gap and then the
                    // add-new label.
                    PaymentIcon.icon(null, dk.brarono.okbilistkit.R.drawable.icon_payment_add_paymentcard, composer, 0)
                    HSpacerKt.HSpacer(Dp.constructor_impl(12f), null, composer, 6)
                    val s = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.payment_method_selection_add_new,
                            composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // Only the text and style are given here; no theme colour is passed, unlike
                    // indices 3 and 4.
                    TextKt.Text__4IGK_g(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            typography.bodyLarge, composer, 0, 0, 65534)
                    val companion: Modifier.Companion = Modifier
                    // Mask 2 marks fill as defaulted, so the false passed here is ignored and
                    // weight's default fill applies. The spacer takes the free width and pushes
                    // the trailing image to the row's end.
                    SpacerKt.Spacer(RowScope.`weight$default`(scope, companion, 1.0f, false, 2, null), composer, 0)
                    // 432 is 0x30 | 0x180, marking the second and third arguments (null
                    // description and the fixed-size modifier) as static, so Image can skip
                    // comparing them.
                    ImageKt.Image(PainterResources_androidKt.painterResource(dk.brarono.okbilistkit.R.drawable.icon_selector_add_medium,
                            composer, 0), null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(20f)), null, null,
                            0.0f, null, composer, 432, 120)
                    // A 6 dp gap after the selector image keeps the image off the row's end edge.
                    HSpacerKt.HSpacer(Dp.constructor_impl(6f), null, composer, 6)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // The branch value is Unit whether the row was drawn or skipped.
                Unit
            }

            3 -> {
                // Here the RowScope is only type-checked; the label takes no row modifier.
                val scope = o1 as RowScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1234433966, intValue, -1,
                                "dk.brarono.profile.payment.payment_card.add.existing.ComposableSingletons\$PaymentCardExistsBottomSheetKt.lambda\$1234433966.<anonymous> (PaymentCardExistsBottomSheet.kt:154)")
                    }
                    // The use-existing-card label. Index 4 is its add-new counterpart with the
                    // same style.
                    val s = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.use_existing_card,
                            composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle: TextStyle = typography.bodyMedium
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    // The full colors local is read here rather than appCviColors; contentStrong
                    // comes from its appColors group.
                    val okColors = composer.consume(OKThemeLocals.colors) as OkColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    TextKt.Text__4IGK_g(s, null, okColors.appColors.contentStrong, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val scope = o1 as RowScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-862599721, intValue, -1,
                                "dk.brarono.profile.payment.payment_card.add.existing.ComposableSingletons\$PaymentCardExistsBottomSheetKt.lambda\$-862599721.<anonymous> (PaymentCardExistsBottomSheet.kt:170)")
                    }
                    // Apart from this string, the only change from index 3 is the contentMuted
                    // colour below.
                    val s = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.add_new,
                            composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle: TextStyle = typography.bodyMedium
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    val okColors = composer.consume(OKThemeLocals.colors) as OkColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // contentMuted is used in place of contentStrong, and the flags passed to Text
                    // are again 0.
                    TextKt.Text__4IGK_g(s, null, okColors.appColors.contentMuted, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                // A non-null String cast: null or another type throws before the change check.
                val s = o1 as String
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(s)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-371349711, intValue, -1,
                                "dk.brarono.evcharging.home.feature.charging_flow.receipt.ComposableSingletons\$RennoFenReceiptDialogKt.lambda\$-371349711.<anonymous> (RennoFenReceiptDialog.kt:62)")
                    }
                    // Only the changed bits for s (0xe) are forwarded. The callee can then skip
                    // when the message text is unchanged.
                    DialogTexts.message(intValue and 0xe, composer, null, s)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // A skipped message keeps its previous text; a new string reaches the message
                    // only through a run of this body.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val scope = o1 as BoxScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1572177906, intValue, -1,
                                "dk.brarono.common.ui.designsystem.ComposableSingletons\$CircleBoxKt.lambda\$1572177906.<anonymous> (CircleBox.kt:25)")
                    }
                    // This content lambda emits nothing. It only keeps the trace and skip
                    // bookkeeping.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping here only moves the composer past the empty group.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            7 -> {
                // Text in a BoxScope slot. The box's alignment, not this body, decides where the
                // text sits.
                val scope = o1 as BoxScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-477676245, intValue, -1,
                                "dk.brarono.common.ui.designsystem.ComposableSingletons\$CircleBoxKt.lambda\$-477676245.<anonymous> (CircleBox.kt:43)")
                    }
                    // Flags 6 mark the literal text as static. Mask 131070 leaves every argument
                    // but the text at its default.
                    TextKt.Text__4IGK_g("abc", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                val scope = o1 as ColumnScope
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1636983009, intValue, -1,
                                "dk.brarono.common.ui.designsystem.ComposableSingletons\$CircleBoxKt.lambda\$1636983009.<anonymous> (CircleBox.kt:42)")
                    }
                    val companion = Color.Companion
                    // The first circle keeps the default size (0.0f is ignored under mask 3) and
                    // shows text content. The other two give explicit sizes of 40 dp and 50 dp
                    // with no content.
                    CircleBox.circleBox(null, 0.0f, companion.getWhite_0d7_KjU(), CircleBoxContent.textContent, composer, 3456, 3)
                    // Inside a column the circles stack top to bottom in call order: white, then
                    // red, then blue.
                    CircleBox.circleBox(null, Dp.constructor_impl(40f), companion.getRed_0d7_KjU(), null, composer, 432, 9)
                    CircleBox.circleBox(null, Dp.constructor_impl(50f), companion.getBlue_0d7_KjU(), null, composer, 432, 9)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val s = o1 as String
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(s)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-834944550, intValue, -1,
                                "dk.brarono.evcharging.home.feature.charging_flow.schedule.ComposableSingletons\$RennoFenScheduleDialogKt.lambda\$-834944550.<anonymous> (RennoFenScheduleDialog.kt:111)")
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // bodyMedium is only a base; the title below gets a copy of it with the
                    // contentStrong colour.
                    val textStyle: TextStyle = typography.bodyMedium
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    val okColors = composer.consume(OKThemeLocals.colors) as OkColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // copy builds a new TextStyle on each run with only the colour replaced. The
                    // string's change bits (0xe) are forwarded so the title can tell when the
                    // string is unchanged.
                    DialogTexts.title(s, null, false,
                            TextStyle.`copy_p1EtxEg$default`(textStyle, okColors.appColors.contentStrong, 0L, null, null,
                            null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null,
                            0, 0, null, 16777214, null), composer, (intValue and 0xe) or 0x180, 2)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val s = o1 as String
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(s)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(329513687, intValue, -1,
                                "dk.brarono.evcharging.home.feature.charging_flow.schedule.ComposableSingletons\$RennoFenScheduleLayoutKt.lambda\$329513687.<anonymous> (RennoFenScheduleLayout.kt:921)")
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // bodyLarge with hintText below. Index 11 is the same centred text with the
                    // primary content colour.
                    val textStyle: TextStyle = typography.bodyLarge
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                    }
                    val colors = composer.consume(OKThemeLocals.appCviColors) as ThemeColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // Mask 65018 clears bit 9 along with text and color, so the centred textAlign
                    // takes effect; every other argument keeps its default.
                    TextKt.Text__4IGK_g(s, null, colors.hintText, 0L, null, null, null, 0L, null,
                            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null,
                            textStyle, composer, intValue and 0xe, 0, 65018)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val s = o1 as String
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(s)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-143721963, intValue, -1,
                                "dk.brarono.evcharging.home.feature.charging_flow.schedule.ComposableSingletons\$RennoFenScheduleLayoutKt.lambda\$-143721963.<anonymous> (RennoFenScheduleLayout.kt:930)")
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle: TextStyle = typography.bodyLarge
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    val okColors = composer.consume(OKThemeLocals.colors) as OkColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // primaryColors.content replaces hintText; the alignment, mask and forwarded
                    // change bits match index 10.
                    TextKt.Text__4IGK_g(s, null, okColors.primaryColors.content, 0L, null, null, null, 0L, null,
                            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null,
                            textStyle, composer, intValue and 0xe, 0, 65018)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                // The body never calls this Function0. The cast still requires o1 to be one, and a
                // null throws.
                val shimmerBrush = o1 as Function0<*>
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-614172585, intValue, -1,
                                "dk.brarono.evcharging.home.feature.charging_flow.schedule.ComposableSingletons\$RennoFenScheduleLayoutKt.lambda\$-614172585.<anonymous> (RennoFenScheduleLayout.kt:947)")
                    }
                    // The width fill and height wrap are set before the start padding, so the 16
                    // dp sits inside the full width.
                    val companion: Modifier.Companion = Modifier
                    // Padding mask 14 defaults top, end and bottom, so only the 16 dp start
                    // padding applies.
                    val modifier = PaddingKt.`padding_qDBjuR0$default`(SizeKt.`wrapContentHeight$default`(SizeKt.`fillMaxWidth$default`(companion,
                            0.0f, 1, null), null, false, 3, null), Dp.constructor_impl(16f), 0.0f, 0.0f, 0.0f, 14,
                            null)
                    val arrangement = Arrangement
                    val start = arrangement.Start
                    val companion1 = Alignment
                    // The outer row places its children left to right and top-aligned: the price
                    // axis column first, then the scrolling chart column.
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(start, companion1.Top, composer, 0)
                    // The key hash is taken before the node is started and is compared below with
                    // the value remembered in the node's slot.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    // materializeModifier resolves any composed modifiers in the chain with this
                    // composer before the node receives the result.
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode
                    val constructor = companion2.Constructor
                    // A UI node needs an applier; invalidApplier throws when there is none, before
                    // any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused, so its state is not rebuilt.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals go onto the node before the
                    // modifier, which is set last.
                    val composer1 = Updater.constructor_impl(composer)
                    val function1 = ComposeHelpers.applyMeasurePolicy(companion2, composer1, policy, composer1,
                            currentCompositionLocalMap)
                    // The composite key hash is written only on first insert or when it differs
                    // from the remembered one. This avoids an update on every recomposition.
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        ComposeHelpers.updateCompositeKeyHash(function1, hashCode, composer1, hashCode)
                    }
                    // The modifier is written to the node only when it differs from the stored one
                    // or the node is new, so an equal chain causes no update.
                    Updater.set_impl_2(composer1, modifier1, companion2.SetModifier)
                    // The axis column height is 30 + (180 − 50) = 160 dp. The same 180 and 50 are
                    // passed to the chart below, so changing them here also changes the chart's
                    // arguments.
                    val f = 180f
                    val constructorImpl = Dp.constructor_impl(f)
                    val f1 = 50f
                    val constructorImpl1 = Dp.constructor_impl(constructorImpl - Dp.constructor_impl(f1))
                    val modifier2 = SizeKt.height_3ABfNKs(companion,
                            Dp.constructor_impl(Dp.constructor_impl(30f) + constructorImpl1))
                    // The axis column stacks its children from the top, aligned to the start edge.
                    val policy1: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.Top,
                            companion1.Start, composer, 0)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // The axis column's node is started inside the row's node, which makes it the
                    // row's first child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    val function2 = ComposeHelpers.applyMeasurePolicy(companion2, composer2, policy1, composer2,
                            currentCompositionLocalMap1)
                    if (composer2.inserting || composer2.rememberedValue() != hashCode1) {
                        ComposeHelpers.updateCompositeKeyHash(function2, hashCode1, composer2, hashCode1)
                    }
                    Updater.set_impl_2(composer2, modifier3, companion2.SetModifier)
                    // The axis is given the fixed sample values 0, 1, 3 and 10 rather than data
                    // from the view model.
                    PriceAxis.axis(0.0f, CollectionUtils.toList(arrayOf(0.0f, 1.0f, 3.0f, 10.0f)),
                            Dp.constructor_impl(20f), composer, 438)
                    // endNode closes the axis column, so the next node becomes the row's second
                    // child instead of a child of the axis column.
                    composer.endNode()
                    // The scroll state is remembered, so the horizontal offset survives
                    // recomposition. Mask 14 keeps enabled, fling and reverse at their defaults.
                    val modifier4 = ScrollKt.`horizontalScroll$default`(SizeKt.`fillMaxWidth$default`(SizeKt.`wrapContentHeight$default`(companion,
                            null, false, 3, null), 0.0f, 1, null), ScrollKt.rememberScrollState(0, composer, 0, 1),
                            false, null, false, 14, null)
                    val policy2: MeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.Top,
                            companion1.Start, composer, 0)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier5 = ComposedModifierKt.materializeModifier(composer, modifier4)
                    val constructor2 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    val function3 = ComposeHelpers.applyMeasurePolicy(companion2, composer3, policy2, composer3,
                            currentCompositionLocalMap2)
                    if (composer3.inserting || composer3.rememberedValue() != hashCode2) {
                        ComposeHelpers.updateCompositeKeyHash(function3, hashCode2, composer3, hashCode2)
                    }
                    Updater.set_impl_2(composer3, modifier5, companion2.SetModifier)
                    // Throws IllegalStateException when no ViewModelStoreOwner is provided, for
                    // example outside an activity, fragment or navigation host.
                    val current: ViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer,
                            LocalViewModelStoreOwner.`$stable`)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // The factory comes from Hilt, so ScheduleChartViewModel is created with its
                    // injected dependencies.
                    val factory: ViewModelProvider.Factory = HiltViewModelKt.createHiltViewModelFactory(current,
                            composer, 0)
                    // The owner's default creation extras are used when it offers them; otherwise
                    // CreationExtras.Empty is used.
                    val extras: CreationExtras = if (current is HasDefaultViewModelProviderFactory)
                        current.defaultViewModelCreationExtras
                    else
                        CreationExtras.Empty
                    // viewModel returns the instance already in the owner's store when there is
                    // one, so recomposition reuses the same ScheduleChartViewModel. The null key
                    // means one instance per class and owner.
                    val viewModel = ViewModelKt.viewModel(ScheduleChartViewModel::class, current, null, factory,
                            extras, composer, 0, 0) as ScheduleChartViewModel
                    // The chart is fed ChartUIData.sample, not live data, with the view model
                    // resolved above.
                    ScheduleChart.chart(ChartUIData.sample, viewModel, Dp.constructor_impl(f), Dp.constructor_impl(10f), null,
                            Dp.constructor_impl(15f), Dp.constructor_impl(f1),
                            StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.EV_HOME_PRICES_RELOAD_AT,
                            composer, 0), 0.0f, 0.0f, false, null, null, null, null, composer, 102460806, 0, 130560)
                    if (androidx.compose.animation.c_2.y(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                // The whole pair is compared in the change check, and Pair compares its parts, so
                // a new pair with equal parts counts as unchanged.
                val pair = o1 as Pair<*, *>
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(pair)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1766072543, intValue, -1,
                                "dk.brarono.microonboarding.ui.ComposableSingletons\$MicroOnboardingContainerKt.lambda\$1766072543.<anonymous> (MicroOnboardingContainer.kt:153)")
                    }
                    // Casts fail with ClassCastException unless first is a Boolean and second is a
                    // String or null.
                    val booleanValue = pair.first as Boolean
                    val title = pair.second as String?
                    if (booleanValue && title != null) {
                        // The two branches open replace groups with different keys, so switching
                        // between showing and hiding the title replaces the group instead of
                        // reusing its slots. The single endReplaceGroup below closes whichever one
                        // was opened.
                        composer.startReplaceGroup(-282168621)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1902577338, 0, -1,
                                    "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                        }
                        val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        // The title keeps bodyMedium, with no colour of its own.
                        TextKt.Text__4IGK_g(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, typography.bodyMedium, composer, 0, 0, 65534)
                    } else {
                        // Hidden when the flag is false or the title is null.
                        composer.startReplaceGroup(-286953533)
                    }
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                // Same body as microOnboardingPreviewText; only the trace key differs.
                val containerSize = o1 as ContainerSize?
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(containerSize)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-687877306, intValue, -1,
                                "dk.brarono.microonboarding.ui.ComposableSingletons\$MicroOnboardingContainerKt.lambda\$-687877306.<anonymous> (MicroOnboardingContainer.kt:187)")
                    }
                    // The placeholder string is rebuilt on each run of this body that is not
                    // skipped.
                    val s = StringReplace.replace(LoremIpsum(80).values.first().toString(), "\n", "")
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle: TextStyle = typography.bodySmall
                    TextKt.Text__4IGK_g(s,
                            PaddingKt.padding_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f,
                            if (containerSize != null) (containerSize.topInset.invoke() as Dp).unbox_impl() else Dp.constructor_impl(0f),
                            0.0f, 0.0f, 13, null), Dp.constructor_impl(20f)), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                // Same body as microOnboardingPreviewText; only the trace key differs.
                val containerSize = o1 as ContainerSize?
                val composer = o2 as Composer
                var intValue = o3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(containerSize)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(728940434, intValue, -1,
                                "dk.brarono.microonboarding.ui.ComposableSingletons\$MicroOnboardingContainerKt.lambda\$728940434.<anonymous> (MicroOnboardingContainer.kt:209)")
                    }
                    val s = StringReplace.replace(LoremIpsum(80).values.first().toString(), "\n", "")
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val textStyle: TextStyle = typography.bodySmall
                    TextKt.Text__4IGK_g(s,
                            PaddingKt.padding_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(Modifier, 0.0f,
                            if (containerSize != null) (containerSize.topInset.invoke() as Dp).unbox_impl() else Dp.constructor_impl(0f),
                            0.0f, 0.0f, 13, null), Dp.constructor_impl(20f)), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Index 16 goes through the private method, while indices 14 and 15 repeat the same
            // body inline.
            16 -> microOnboardingPreviewText(o1, o2, o3)

            // Indices 17 to 22 are the six route destinations, each a private method of the same
            // shape.
            17 -> profileOverviewScreen(o1, o2, o3)

            18 -> receiptsListScreen(o1, o2, o3)

            19 -> jalveRexScreen(o1, o2, o3)

            20 -> washPreferencesScreen(o1, o2, o3)

            21 -> profileDetailsScreen(o1, o2, o3)

            22 -> favoriteLocationsScreen(o1, o2, o3)

            // priceLabels merges its ChartUIData's change state into the flags, which the route
            // destinations do not do.
            23 -> priceLabels(o1, o2, o3)

            24 -> stepLine(o1, o2, o3)

            // Nothing is checked here beyond the argument types: o1 must be a Boolean, and the
            // flags are handed on unchanged.
            25 -> `ComposableSingletons$ConfigVarListSelectionBottomSheetKt`.selectionIndicator(o1 as Boolean,
                    o2 as Composer, o3 as Int)

            // connectorStatus is the only body written in this class without a skip check.
            26 -> connectorStatus(o1, o2, o3)

            // Indices 27 and 28 are the cancel and confirm labels of the licence-plate
            // confirmation.
            27 -> cancelButtonLabel(o1, o2, o3)

            28 -> confirmButtonLabel(o1, o2, o3)

            else -> {
                // Reached for index 29 and any other index not listed above.
                val scope = o1 as RowScope
                // Any index outside 0 to 28 lands here. A wrong index therefore shows the
                // manual-login label instead of failing, as long as the arguments have the right
                // types.
                val composer = o2 as Composer
                val intValue = o3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-450730304, intValue, -1,
                                "dk.brarono.profile.user_login.screens.ComposableSingletons\$UserLoginSuggestionScreenKt.lambda\$-450730304.<anonymous> (UserLoginSuggestionScreen.kt:112)")
                    }
                    // The login suggestion's manual-button label, in bodyMedium; no colour is
                    // passed.
                    val s = StringResources_androidKt.stringResource(dk.brarono.okbilistkit.R.string.PROFILE_LOGIN_SUGGESTION_MANUAL_BUTTON,
                            composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    val typography = composer.consume(OKThemeLocals.cviTypography) as OKTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    TextKt.Text__4IGK_g(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            typography.bodyMedium, composer, 0, 0, 65534)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
