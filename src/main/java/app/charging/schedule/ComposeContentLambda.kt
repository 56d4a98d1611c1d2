/*
 * Draws one of several pieces of Compose content through a single Function2<Composer, Int, Unit>
 * object. [tag] picks the branch, [payload] carries that branch's input and [enabled] switches
 * between two renderings. invoke hands the composer to content, which casts payload to the type
 * its tag expects, so every tag must be paired with a matching payload type. Most branches first
 * ask the composer whether they may skip. They then wrap each conditional path in its own replace
 * group and bracket the work with trace events when tracing is on.
 */
package app.charging.schedule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import dk.brarono.okbilistkit.extensions.withKr
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import app.ui.previews.DispatchLambda
import app.permission.PermissionBase
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.bottom_navigation.navigationItemContent
import shape.dk.okbil.pages.frontpage.dropdownSwitchRowContent
import ui2.ShimmerOverlay
import app.compose7.ComposeContentHolder
import cz.StringUtils2
import textfield.TextFieldWithLabelSingletons
import app.theme.OKThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme.CviTypography as OKTypography
import dk.brarono.common.designsystem.theme.OKTheme.AppCviColors as ThemeColors
import app.telderix.WashLabelHeader

// Composable content shared by several screens; [tag] selects which content is drawn
// from [payload] and [enabled].
class ComposeContentLambda(
    val payload: Any?,
    val enabled: Boolean,
    val tag: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the same three values with enabled first and only reorders them for the primary
     * constructor, so both forms build identical objects.
     */
    constructor(enabled: Boolean, payload: Any?, tag: Int) : this(payload, enabled, tag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The branches call composables, so they run as one composable block on this composer.
        val block: @Composable () -> Unit = { content(composer, changed) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Each branch casts payload on entry, so a payload of the wrong type throws ClassCastException
     * before that branch touches the composer. Any tag outside 0 to 6, negative ones included,
     * falls to the final branch, which expects a String.
     */
    @Composable
    private fun content(composer: Composer, changed: Int) {
        when (this.tag) {
            0 -> {
                val dialog = this.payload as RennoFenScheduleDialog
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. For changed = 2, 2 and 3 = 2, so the body may be skipped and the
                // earlier output reused. For changed = 0 or 3 the result is not 2, so the body
                // runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            294889722, changed, -1,
                            "dk.brarono.evcharging.home.feature.charging_flow.schedule.RennoFenScheduleDialog.ComposeHeader.<anonymous> (RennoFenScheduleDialog.kt:121)"
                        )
                    }
                    // Both paths open a replace group with its own key and share the single
                    // endReplaceGroup below. Toggling enabled therefore swaps the whole group
                    // instead of reusing the button's slots.
                    if (this.enabled) {
                        composer.startReplaceGroup(1851627371)
                        // The button's first argument is the view model's current
                        // deleteConfirmLoading value, read during composition.
                        val isRightButtonEnabled = dialog.viewModel.uiState.value.deleteConfirmLoading
                        val changedInstance = composer.changedInstance(dialog)
                        // The click action is rebuilt only when the dialog instance differs from
                        // the last composition or nothing is remembered yet (the Composer.Empty
                        // sentinel). Otherwise the same ScheduleDialogActions object is passed to
                        // RightButton again.
                        var onClick = composer.rememberedValue()
                        if (changedInstance || onClick === Composer.Empty) {
                            onClick = ScheduleDialogActions(dialog, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        dialog.RightButton(isRightButtonEnabled, onClick as () -> Unit)
                    } else {
                        // The disabled state draws nothing, but it still opens a group so the
                        // shared endReplaceGroup stays balanced.
                        composer.startReplaceGroup(1846496840)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping jumps past everything this branch would emit and leaves the
                    // previous output in place. Every branch that checks shouldExecute ends this
                    // way.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // The caller's column hosts a shared animated block. enabled drives its
                // visibility, so flipping it plays the combined fade-and-scale transition instead
                // of removing the content at once.
                val columnScope = this.payload as ColumnScope
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1103285240, changed, -1,
                            "dk.brarono.profile.user_login.screens.components.TextFieldWithLabel.<anonymous>.<anonymous> (TextFieldWithLabel.kt:65)"
                        )
                    }
                    val enter = fadeIn() + scaleIn()
                    val exit = fadeOut() + scaleOut()
                    // A shared singleton lambda supplies the content, so every use of this branch
                    // animates the same block.
                    val content = TextFieldWithLabelSingletons.animatedContent
                    columnScope.AnimatedVisibility(
                        visible = this.enabled,
                        enter = enter,
                        exit = exit,
                        content = content
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // When enabled, this branch shows a start-parking label. Otherwise it shows the
                // price under a shimmer overlay. Unlike tag 0, each path opens and closes its own
                // replace group.
                val price = this.payload as ParkingAreaPrice
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1068313020, changed, -1,
                            "dk.brarono.frontpage.consumer.parking.ParkingModuleLayout.<anonymous>.<anonymous>.<anonymous> (ParkingModuleLayout.kt:105)"
                        )
                    }
                    if (this.enabled) {
                        composer.startReplaceGroup(405611903)
                        val text = stringResource(dk.ok.android.obrono.R.string.onboarding_start_parking)
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                            )
                        }
                        // Typography and colors come from composition locals. The trace pair
                        // around each read only records the theme lookup.
                        val typography: OKTypography = composer.consume(OKThemeLocals.localCviTypography)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val style = typography.labelStyle
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                            )
                        }
                        val colors: ThemeColors = composer.consume(OKThemeLocals.localAppCviColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        Text(
                            text = text,
                            color = colors.labelColor,
                            style = style
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(405972898)
                        // The predicate is created once for this slot and never rebuilt, because
                        // its creation reads no input.
                        var formatter = composer.rememberedValue()
                        if (formatter === Composer.Empty) {
                            formatter = DispatchLambda(11)
                            composer.updateRememberedValue(formatter)
                        }
                        // ShimmerOverlay receives the price, the remembered predicate, white, and
                        // a shared composable that takes the price.
                        @Suppress("UNCHECKED_CAST")
                        ShimmerOverlay(
                            price,
                            formatter as (ParkingAreaPrice) -> Boolean,
                            Color.White,
                            content = ComposeContentHolder.composableContent as @Composable (ParkingAreaPrice) -> Unit
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Draws the service icon for a receipt filter type. While enabled is false, it
                // covers the icon with a 40 dp translucent box.
                val type = this.payload as ReceiptFilterType
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1556774599, changed, -1,
                            "dk.brarono.feature.common.receipts.filter.dialog.FilterReceiptItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReceiptFilterDialogLayout.kt:174)"
                        )
                    }
                    // This when is an expression over the enum with no else branch. Adding a
                    // ReceiptFilterType constant therefore fails compilation until it gets an icon
                    // here.
                    val iconRes = when (type) {
                        ReceiptFilterType.WASH -> dk.brarono.okbilistkit.R.drawable.icon_service_wash_extralarge
                        ReceiptFilterType.HOME_CHARGING -> dk.brarono.okbilistkit.R.drawable.icon_service_homecharging_extralarge
                        ReceiptFilterType.PARKING -> dk.brarono.okbilistkit.R.drawable.icon_service_parking_extralarge
                        ReceiptFilterType.FUEL -> dk.brarono.okbilistkit.R.drawable.icon_service_fuel_extralarge
                        ReceiptFilterType.EV -> dk.brarono.okbilistkit.R.drawable.icon_service_ev_extralarge
                    }
                    // With a null contentDescription, accessibility services treat the icon as
                    // decorative.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null
                    )
                    if (!this.enabled) {
                        composer.startReplaceGroup(815462681)
                        // Translucent white overlay over the icon while not selected
                        Box(Modifier.size(40.dp).background(Color(0x77FFFFFF)))
                    } else {
                        composer.startReplaceGroup(808792411)
                    }
                    // This single call closes whichever group the if opened. Moving it into only
                    // one branch would unbalance the groups.
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // The permission is used only on the disabled path.
                val permission = this.payload as PermissionBase
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1669092355, changed, -1,
                            "dk.brarono.frontpage.consumer.wash.WashModuleLayout.<anonymous>.<anonymous>.<anonymous> (WashModuleLayout.kt:70)"
                        )
                    }
                    // This follows the same shape as tag 2, except the label is drawn with the
                    // Material Text imported as MaterialText rather than Material 3 Text.
                    if (this.enabled) {
                        composer.startReplaceGroup(1094058363)
                        val text = stringResource(dk.ok.android.obrono.R.string.onboarding_start_wash)
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                            )
                        }
                        val typography: OKTypography = composer.consume(OKThemeLocals.localCviTypography)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val style = typography.labelStyle
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                            )
                        }
                        val colors: ThemeColors = composer.consume(OKThemeLocals.localAppCviColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        MaterialText(
                            text = text,
                            color = colors.labelColor,
                            style = style
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1094377477)
                        WashLabelHeader(permission)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Delegates straight to navigationItemContent. This branch itself does no skip
                // check, tracing or grouping.
                val item = this.payload as BottomNavigationMenuItem
                navigationItemContent(item, this.enabled)
            }
            6 -> {
                // The cast checks only that payload is a one-argument function. A function with a
                // different parameter type would fail later, when it is called.
                @Suppress("UNCHECKED_CAST")
                val onChange = this.payload as (Boolean) -> Unit
                dropdownSwitchRowContent(this.enabled, onChange)
            }
            else -> {
                // Fallback for every other tag: shows text as a label, passed through withKr first
                // when enabled.
                var text = this.payload as String
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1987244, changed, -1,
                            "dk.brarono.feature.common.station.popover.confirm.ui.ConfirmationScreenInfo.<anonymous> (ConfirmationScreenInfo.kt:59)"
                        )
                    }
                    // Text that StringUtils2.isBlank reports blank yields an empty group and
                    // nothing on screen. Its key differs from the non-blank path, so switching
                    // between blank and filled text replaces the group.
                    if (text.takeIf { !StringUtils2.isBlank(it) } == null) {
                        composer.startReplaceGroup(-927437905)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-927437904)
                        // Only this local var is changed; the payload itself is left as it was.
                        if (this.enabled) {
                            text = text.withKr()
                        }
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1902577338, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                            )
                        }
                        val typography: OKTypography = composer.consume(OKThemeLocals.localCviTypography)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        val style = typography.labelStyle
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1186512686, 0, -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                            )
                        }
                        val colors: ThemeColors = composer.consume(OKThemeLocals.localAppCviColors)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        // Uses Material 3 Text with the theme's label style and color, like tag
                        // 2's enabled path.
                        Text(
                            text = text,
                            color = colors.labelColor,
                            style = style
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
