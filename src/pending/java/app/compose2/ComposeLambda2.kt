/*
 * Dispatches one Function2 invoke to one of many composable bodies chosen by kind, so a single
 * class serves many (composer, changed flags) lambdas. Most branches cast the composer, ignore the
 * incoming int and call a view with the captured value after setting its bit 0. The restart
 * branches instead pass the captured value and the incoming int straight to a named restart
 * function, and branch 24 draws an icon itself. Both fields are fixed at construction, so an
 * instance runs the same branch on every call.
 */
package app.compose2

import androidx.activity.compose.ReportDrawnKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import badge.BadgeViews
import banner.BannerViews
import chips.ChipRowViews
import chips.ChipViews
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import divider.DividerViews
import dk.brarono.okbilistdebug.ui.ConfigVarListSelectionBottomSheetKt
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheetKt
import dk.brarono.okbilistdebug.ui.ConfigVarsHeaderKt
import emptystate.EmptyStateViews
import errorstate.ErrorStateViews
import footer.FooterViews
import header.HeaderViews
import kotlin.jvm.functions.Function2
import loading.LoadingViews
import notice.NoticeViews
import placeholder.PlaceholderViews
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.ParkingMobilePayNoticeDialogKt
import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayoutKt
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.diesel.ActiveDieselCardKt
import splash.SplashViews
import tabbar.TabBarViews
import tile.TileViews
import toolbar.ToolbarViews

/**
 * Shared body of several (composer, changed flags) lambdas; [kind] selects which one runs
 * and [value] is the captured int (changed flags or a drawable resource id).
 */
class ComposeLambda2(
    val value: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts p1 to Composer and p2 to Int, so any other argument type throws
     * ClassCastException before a view is called.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only kinds 0 through 28 have their own branch; any other kind, negative included, takes
        // the else branch and the ActiveDieselCard restart.
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Cast only to check the type; the incoming flags are then discarded and the
                // captured value is used instead.
                p2 as Int
                // value or 1 sets bit 0 of the captured flags before updateChangedFlags adjusts
                // them, for example 6 becomes 7 and 7 stays 7.
                x3_2.a(composer, updateChangedFlags(value or 1))
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                z3_2.a(composer, updateChangedFlags(value or 1))
                Unit
            }
            // Here the captured value and the incoming int are passed unchanged as separate
            // arguments; branches 5 to 8, 20, 26 and the else branch use the same shape.
            2 -> ReportDrawnKt.d(
                value,
                p1 as Composer,
                p2 as Int,
            )
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                // Same pattern as branch 0: the view gets only the composer and the adjusted
                // captured flags, and the branch yields Unit.
                BannerViews.Banner(composer, updateChangedFlags(value or 1))
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                BadgeViews.Badge(composer, updateChangedFlags(value or 1))
                Unit
            }
            5 -> ConfigVarListSelectionBottomSheetKt.restartConfigVarListSelectionBottomSheet(
                value,
                p1 as Composer,
                p2 as Int,
            )
            6 -> ConfigVarsBottomSheetKt.restartConfigVarsBottomSheet(
                value,
                p1 as Composer,
                p2 as Int,
            )
            7 -> ConfigVarsBottomSheetKt.restartConfigVarsBottomSheetContent(
                value,
                p1 as Composer,
                p2 as Int,
            )
            8 -> ConfigVarsHeaderKt.restartConfigVarsHeader(
                value,
                p1 as Composer,
                p2 as Int,
            )
            9 -> {
                val composer = p1 as Composer
                p2 as Int
                DividerViews.Divider(composer, updateChangedFlags(value or 1))
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                p2 as Int
                EmptyStateViews.EmptyState(composer, updateChangedFlags(value or 1))
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                p2 as Int
                ErrorStateViews.ErrorState(composer, updateChangedFlags(value or 1))
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                p2 as Int
                // Branches 12 to 15 call four different LoadingViews members, and the kind number
                // alone picks among them, so renumbering kinds changes which loader appears.
                LoadingViews.LoadingSpinner(composer, updateChangedFlags(value or 1))
                Unit
            }
            13 -> {
                val composer = p1 as Composer
                p2 as Int
                LoadingViews.LoadingOverlay(composer, updateChangedFlags(value or 1))
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                p2 as Int
                LoadingViews.LoadingBar(composer, updateChangedFlags(value or 1))
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                p2 as Int
                LoadingViews.LoadingDots(composer, updateChangedFlags(value or 1))
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                p2 as Int
                ToolbarViews.Toolbar(composer, updateChangedFlags(value or 1))
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                p2 as Int
                TabBarViews.TabBar(composer, updateChangedFlags(value or 1))
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                p2 as Int
                SplashViews.Splash(composer, updateChangedFlags(value or 1))
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                p2 as Int
                NoticeViews.Notice(composer, updateChangedFlags(value or 1))
                Unit
            }
            20 -> ParkingMobilePayNoticeDialogKt.restartParkingMobilePayNoticeDialog(
                value,
                p1 as Composer,
                p2 as Int,
            )
            21 -> {
                val composer = p1 as Composer
                p2 as Int
                PlaceholderViews.Placeholder(composer, updateChangedFlags(value or 1))
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                p2 as Int
                HeaderViews.Header(composer, updateChangedFlags(value or 1))
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                p2 as Int
                FooterViews.Footer(composer, updateChangedFlags(value or 1))
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                // Unlike the other branches, this one reads the incoming flags, because it
                // composes its own content here instead of delegating.
                val intValue = p2 as Int
                // The first argument is false only when the low two bits equal 2, and bit 0 is
                // passed as the second: intValue 2 gives false and 0, 3 gives false and 1, and 0
                // gives true and 0.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (isTraceInProgress()) {
                        // The start and the end events are each emitted only while tracing is in
                        // progress; the key and source string identify this lambda in traces.
                        traceEventStart(
                            873467822, intValue, -1,
                            "shape.dk.okbil.appwidgets.ui.large.ConfigurationShortcutsButton.<anonymous>.<anonymous>.<anonymous> (BraleTorConfigurationActivity.kt:155)",
                        )
                    }
                    // Here value is the drawable resource id of the shortcut icon.
                    val painter: Painter = painterResource(value)
                    // Draws the icon white, filling the parent and inset by 10 dp on every side,
                    // so the glyph area is 20 dp smaller than the parent in each dimension.
                    Icon(
                        painter,
                        "",
                        Modifier.fillMaxSize().padding(10.dp),
                        Color.White,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Taken when shouldExecute returns false; the icon is not composed and the
                    // composer skips to the end of the current group.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                p2 as Int
                TileViews.Tile(composer, updateChangedFlags(value or 1))
                Unit
            }
            26 -> ActiveTransactionCardLayoutKt.restartActiveTransactionCardLayout(
                value,
                p1 as Composer,
                p2 as Int,
            )
            27 -> {
                val composer = p1 as Composer
                p2 as Int
                ChipViews.Chip(composer, updateChangedFlags(value or 1))
                Unit
            }
            28 -> {
                val composer = p1 as Composer
                p2 as Int
                // After this, the else branch catches every kind above 28 or below 0, with the
                // same casts applied.
                ChipRowViews.ChipRow(composer, updateChangedFlags(value or 1))
                Unit
            }
            else -> ActiveDieselCardKt.restartActiveDieselCard(
                value,
                p1 as Composer,
                p2 as Int,
            )
        }
    }
}
