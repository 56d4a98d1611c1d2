/*
 * Implements many small callbacks as one Function2: each instance pairs a captured value with a
 * kind number, and invoke switches on kind to cast captured, p1 and p2 to the types that branch
 * needs. Most branches build a composable block around captured and run it with the composer and
 * change flags that arrive as p1 and p2. Kind 6 paints a rounded bar and its value label onto a
 * DrawScope, kind 0 hands a ViewModelUpdateBlock and the view model's scope to
 * CoroutineLauncher.launch, kind 18 sends a ProgressRoute to navigateTo, and any unmatched kind
 * shows a two-button call confirmation dialog. Instances share no state; each branch reads only
 * its own inputs, plus the app context and app services in some branches. A kind paired with the
 * wrong captured or argument types fails at its first cast.
 */
package app.compose.ui2

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog
import androidx.camera.camera2.internal.r0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.glance.LocalContext as GlanceLocalContext
import app.glance.widget.EvWidgetState
import app.rennofen.help.GuideEntryDivider
import app.rennofen.help.LEDDescription
import app.widget.ev.widgetChangeChargingAction
import app.widget.glance.SmallParkingWidget
import app.widgets.data.SmallEVWidgetData
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.dialog.ClientCode as CallRequest
import app.calls.actions.CallAction
import app.chart.draw.DrawBarData
import collections.CollectionUtils
import app.consumption.action.BrareRixState
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import app.dialogs.MessageDialogPresenter
import dialogs.DialogRegister
import app.guide.GuideItem as HelpGuideItem
import app.evcharging.model.EVIdentifier
import app.dorletix.ProgressRoute
import app.pricechart.DanishFormats as PriceChartFormats
import app.services.AppServices
import dk.brarono.common.designsystem.theme.OKTheme.AppCviColors
import app.theme.AppFonts
import dk.brarono.common.designsystem.theme.OKTheme.CviTypography
import app.theme.OKThemeLocals
import app.ui.components.ComposeBottomSheetDialogFragment
import calendar.MonthItems
import app.consumption.sheet.LabelContent
import coroutinescope.CoroutineLauncher
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement.BrareRixTwoTextsAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear
import dk.brarono.consumption_overview_feature.widgets.selectors.SelectedPeriod
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.bindingadapters.normalizePeriod
import app.compose4.BrareRixUtils.toSelectedPeriod
import io.reactivex.internal.functions.e_2
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.collections.immutable.ImmutableList
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.ChargerProvider
import androidx.compose.ui.text.PlatformTextStyle
import app.compose4.BrareRixUtils
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.pages.find.parking.ParkingProgressInlinePopupHeaderViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingHeaderInfoUiData
import shape.dk.okbil.pages.find.parking.ParkingProgressInlinePopupHeader
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingMiniMapMarker
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideFragment
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreen
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.VehicleCell
import updates.ViewModelUpdateBlock

/**
 * Each instance is one callable whose behaviour is fixed by kind, and captured carries the value
 * that behaviour needs. Whoever creates it must pair each kind with a captured value of the type
 * its branch casts to. Both constructor values are exposed as plain JVM fields.
 */
class LambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The kind is checked on every call, not at construction, so a bad pairing only shows up when
     * the callback is invoked. The meaning of p1 and p2 depends on kind: an id and text for kind
     * 0, a composer and change flags for the composable kinds, a draw scope and bar data for kind
     * 6, an identifier and a transaction for kind 18, and a builder and an activity for the dialog
     * branch. Each branch shown yields Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = captured as ScopedViewModel
                // p1 must be a boxed Long and p2 a String; a null or another type in either fails
                // at these casts before anything is launched.
                val id = p1 as Long
                val text = p2 as String
                // The block gets the view model, the id and the text; the two nulls and the
                // trailing 3 go to CoroutineLauncher.launch as given. invoke returns Unit right
                // after launch returns, and nothing produced by the block is passed back to the
                // caller.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ViewModelUpdateBlock(viewModel, id, text, null),
                    3,
                )
                Unit
            }
            1 -> {
                val name = captured as VendorName
                // Builds the LED colour guide, with rows and titles that vary with the vendor
                // flag. With the flag set the column has five rows (green, blue, blue blink, red,
                // red blink) and four dividers; otherwise it has six rows (grey, green, yellow,
                // blue, red, red blink) and five dividers, each divider sitting between two rows.
                val content: @Composable () -> Unit = {
                    val isPeblar = name == VendorName.Peblar
                    Column(
                        modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 19.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The grey row exists only for other vendors, and its divider sits inside
                        // the same branch, so skipping the row leaves no stray divider at the top.
                        if (!isPeblar) {
                            LEDDescription(
                                R.drawable.icon_profile_homecharging_guide_greyring,
                                null,
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREY_TITLE),
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREY_DESCRIPTION),
                            )
                            GuideEntryDivider()
                        }
                        // The green row is shown for every vendor. Only its title depends on
                        // isPeblar.
                        LEDDescription(
                            R.drawable.icon_profile_homecharging_guide_greenring,
                            null,
                            stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_TITLE),
                            stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_GREEN_DESCRIPTION),
                        )
                        GuideEntryDivider()
                        // As with the grey row, the yellow row and its divider are skipped
                        // together for the flagged vendor.
                        if (!isPeblar) {
                            LEDDescription(
                                R.drawable.icon_profile_homecharging_guide_yellowring,
                                null,
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_YELLOW_TITLE),
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_YELLOW_DESCRIPTION),
                            )
                            GuideEntryDivider()
                        }
                        // The blue row appears for every vendor; for the flagged vendor both its
                        // title and its description switch to vendor-specific strings.
                        LEDDescription(
                            R.drawable.icon_profile_homecharging_guide_bluering,
                            null,
                            stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_TITLE),
                            stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_DESCRIPTION_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_DESCRIPTION),
                        )
                        GuideEntryDivider()
                        // Only the flagged vendor gets this blink row. It reuses the red-sun icon
                        // and is the one row that passes a colour instead of null as the second
                        // argument.
                        if (isPeblar) {
                            LEDDescription(
                                R.drawable.icon_profile_homecharging_guide_redsun,
                                Color(0xFF358CC4),
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_BLUE_BLINK_TITLE),
                                stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_DESCRIPTION),
                            )
                            GuideEntryDivider()
                        }
                        // The red row is shared. Only its title varies, while its description is
                        // the same for every vendor.
                        LEDDescription(
                            R.drawable.icon_profile_homecharging_guide_redring,
                            null,
                            stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_TITLE),
                            stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_RED_DESCRIPTION),
                        )
                        GuideEntryDivider()
                        // This is the last row, so no divider follows it.
                        LEDDescription(
                            R.drawable.icon_profile_homecharging_guide_redsun,
                            null,
                            stringResource(if (isPeblar) R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_TITLE_PEBLAR else R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_TITLE),
                            stringResource(R.string.EV_HOME_ME_SETTINGS_GUIDE_LED_REDBLINK_DESCRIPTION),
                        )
                    }
                }
                // At run time a composable lambda with no parameters takes the current composer
                // and the change flags, so this cast lets the plain Function2 invoke it with p1
                // and p2. Anything other than a Composer and an Int in those places fails at the
                // casts. Every composable kind below ends with the same pattern.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            2 -> {
                val widget = captured as EvWidgetState
                // Renders only the captured widget's content.
                val content: @Composable () -> Unit = { widget.Content() }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            3 -> {
                val state = captured as SmallEVWidgetData
                // The lambda reads the Glance LocalContext when it is composed and hands that
                // context, with the captured widget data, to widgetChangeChargingAction.
                val content: @Composable () -> Unit = { GlanceLocalContext.current.widgetChangeChargingAction(state) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            4 -> {
                val fragment = captured as ComposeBottomSheetDialogFragment
                val content: @Composable () -> Unit = {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        // Only the header is inside the verticalScroll box, so a tall header
                        // scrolls within that box, while ComposeContent below it stays outside
                        // that scroll state.
                        Box(Modifier.verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart) {
                            fragment.ComposeHeader(Modifier)
                        }
                        fragment.ComposeContent(Modifier)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            5 -> {
                val data = captured as SnackbarData
                // Shows only the snackbar's message text. Any action label or duration in the
                // SnackbarData goes unused here.
                val content: @Composable () -> Unit = { Text(data.message) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            6 -> {
                // Kind 6 is a draw callback. Captured is the label typeface, p1 is the DrawScope
                // to paint into, and p2 carries the bar's entry, position, size, relative height,
                // brush and chart settings.
                val typeface = captured as Typeface
                val scope = p1 as DrawScope
                val data = p2 as DrawBarData
                val numberFormat = PriceChartFormats.formatter
                val entry = data.entry
                val topLeft = data.topLeft
                val barSize = data.size
                val relativeHeight = data.relativeHeight
                val brush = data.brush
                val settings = data.settings
                // A new Paint is made on every call. The text size converts the settings' dp value
                // to pixels with the scope's density: 10 dp at density 2.5 gives a 25 px font.
                val paint = Paint()
                paint.textSize = settings.xAxisFontSizeDp * scope.density
                paint.typeface = typeface
                paint.textAlign = Paint.Align.RIGHT
                // midX is the bar's horizontal centre in canvas coordinates: a 20 px wide bar at
                // topLeft.x 100 gives midX 110.
                val midX = barSize.width / 2 + topLeft.x
                // The value label is drawn along a vertical path through the bar's centre, bottom to top
                val textPath = Path().asAndroidPath()
                // The path starts at the bottom edge and ends at the top, so the text runs upward,
                // turned a quarter turn, and its width is measured along the bar's height.
                textPath.moveTo(midX, barSize.height + topLeft.y)
                textPath.lineTo(midX, topLeft.y)
                paint.color = entry.barValueTextColor.toArgb()
                // The value is formatted with the shared PriceChartFormats formatter before it is
                // measured, so the bounds match the exact string that is drawn.
                val text = numberFormat.format(entry.value)
                val bounds = Rect()
                // getTextBounds gives whole-pixel glyph bounds. height() becomes the label's
                // thickness across the path, and width() becomes its length along the bar.
                paint.getTextBounds(text, 0, text.length, bounds)
                val textHeight = bounds.height()
                // The vertical offset of half the text height shifts the baseline off the path, so
                // the glyphs straddle the centre line instead of sitting wholly on one side of it.
                // The label is painted before the bar, so wherever the two overlap, the bar covers
                // the text.
                scope.drawContext.canvas.nativeCanvas.drawTextOnPath(text, textPath, 0.0f, textHeight / 2.0f, paint)
                // The corner radius is also given in dp and is converted with the same density.
                val radius = scope.density * settings.barRoundedRadiusDp
                val cornerRadius = CornerRadius(radius, radius)
                val textWidth = bounds.width()
                // Labels shorter than 24 dp still reserve 24 dp, so short values take the same
                // reserved space as a 24 dp label.
                val minTextWidth = (scope.density * 24).toInt()
                val labelWidth = if (textWidth < minTextWidth) minTextWidth.toFloat() else textWidth.toFloat()
                // reservedHeight is 10 dp plus the label length, and it is taken off the full bar
                // area before scaling by relativeHeight. Example at density 2: the area is 300 px
                // tall and the label is 30 px long, which is below the 48 px minimum and so counts
                // as 48. That reserves 20 + 48 = 68, and relativeHeight 0.5 gives (300 - 68) * 0.5
                // = 116 px.
                val reservedHeight = scope.density * 10.0f + labelWidth
                var barHeight = (barSize.height - reservedHeight) * relativeHeight
                // The bar is never drawn shorter than it is wide. With a 20 px wide bar and
                // relativeHeight 0.05, the computed 11.6 px becomes 20 px.
                if (barHeight < barSize.width) {
                    barHeight = barSize.width
                }
                // The rect is anchored to the bottom of the bar area: its top moves down by the
                // area height minus barHeight, so bars grow upward from a shared baseline. Only
                // the top corners take the radius, and the bottom corners stay square.
                val barRect = RoundRect(
                    rect = androidx.compose.ui.geometry.Rect(
                        offset = topLeft.copy(y = barSize.height + topLeft.y - barHeight),
                        size = barSize.copy(height = barHeight),
                    ),
                    topLeft = cornerRadius,
                    topRight = cornerRadius,
                )
                val barPath = Path()
                barPath.addRoundRect(barRect)
                // The bar is filled with the brush from the bar data, not with the label paint, so
                // the text colour and the bar fill are set independently.
                scope.drawPath(barPath, brush)
                Unit
            }
            7 -> {
                val widget = captured as SmallParkingWidget
                // Same pattern as kind 2, but for the captured SmallParkingWidget, whose MyContent
                // is the only thing composed.
                val content: @Composable () -> Unit = { widget.MyContent() }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            // Kinds 8 to 13 pass captured, the composer and the flags straight to their content
            // functions and return those functions' results.
            // The quick receipt's roaming badge (EVChargingTorriLorScreen): the operator's code.
            8 -> {
                val provider = captured as ChargerProvider.RoamingCharger
                // take(3) keeps codes shorter than three characters whole. Lowercasing runs before
                // capitalize, so the shown text does not depend on the casing of the input code.
                val content: @Composable () -> Unit = {
                    // First three letters of the operator code, capitalized
                    val operatorCode = provider.operatorCode.take(3).lowercase()
                    val formattedOperatorCode = with(BrareRixUtils) { operatorCode.capitalize() }
                    Text(
                        text = formattedOperatorCode,
                        style = OKTheme.cviTypography.label.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = true)
                        )
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            // The parking header's mini map marker (ParkingCardHeader).
            9 -> {
                // Only the camera-parking flag and the parking area type reach the marker; the
                // rest of the header data is not used here.
                val info = captured as ParkingHeaderInfoUiData
                val content: @Composable () -> Unit = {
                    ParkingMiniMapMarker(info.isAutomaticCameraParking, parkingType = info.parkingAreaType)
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            10 -> {
                val state = captured as ParkingProgressInlinePopupHeaderViewModel
                // The whole captured view model is handed to ParkingProgressInlinePopupHeader, and
                // nothing it produces is kept by this dispatcher.
                val content: @Composable () -> Unit = { ParkingProgressInlinePopupHeader(state) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            // The parking debug tool's vehicle menu item (VehicleSelectionSection): its registration number.
            11 -> {
                val vehicle = captured as Vehicle
                // This uses the Material 3 Text, unlike the Material Text imported for the other
                // text kinds.
                val content: @Composable () -> Unit = { androidx.compose.material3.Text(text = vehicle.registrationNumber) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            // CameraParkingGuideFragment's view content: the guide, closing the dialog when done.
            12 -> {
                val fragment = captured as CameraParkingGuideFragment
                // The fragment is captured rather than looked up, so the completion callback
                // dismisses the exact instance that set up this content.
                val content: @Composable () -> Unit = { CameraParkingGuideScreen { fragment.dismiss() } }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            // The vehicle cell preview's dimmed, non-clickable cell (CameraParkingSelectVehicleCell).
            13 -> {
                val paymentMethod = captured as OkCard
                // Only the payment method comes from captured. The brand and plate are fixed
                // sample literals, and both callbacks are empty, so taps do nothing.
                val content: @Composable () -> Unit = {
                    VehicleCell(
                        brand = "Porsche 911",
                        licensePlate = "GT 54321",
                        onCheckChange = { },
                        onPaymentMethodClick = { },
                        hideCheckbox = true,
                        paymentMethod = paymentMethod
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            14 -> {
                val item = captured as HelpGuideItem
                // The title is resolved from the item's resource id. Its colour and style come
                // from the theme's composition locals, so they follow whichever theme wraps this
                // content.
                val content: @Composable () -> Unit = {
                    Text(
                        stringResource(item.titleRes),
                        Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                        color = OKThemeLocals.LocalAppCviColors.current.Navy100,
                        style = OKThemeLocals.LocalCviTypography.current.cardTitle,
                    )
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            15 -> {
                val state = captured as BrareRixState
                val content: @Composable () -> Unit = {
                    val spacing = 4.dp
                    Row(
                        Modifier.padding(horizontal = 10.dp, vertical = spacing),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label depends on the selected period. Custom weeks, months and years
                        // each build a range from the normalized period, and every other selection
                        // shows that selection's own title resource.
                        val period = state.selectedPeriodState
                        val normalizedPeriod = period.normalizePeriod()
                        val text = if (period.toSelectedPeriod() == SelectedPeriod.CUSTOM_WEEKS) {
                            // This assumes normalize returns the week subtype whenever the
                            // selection is CUSTOM_WEEKS; any other subtype throws
                            // ClassCastException. The month and year branches rely on the same
                            // match.
                            val week = normalizedPeriod as BrareRixAppSheetPeriodWeek
                            // Week numbers are passed as strings: startWeek 3 and endWeek 8 become
                            // the arguments "3" and "8" of the weeks_period format.
                            stringResource(R.string.weeks_period, week.startWeek.toString(), week.endWeek.toString())
                        } else if (period.toSelectedPeriod() == SelectedPeriod.CUSTOM_MONTHS) {
                            val month = normalizedPeriod as BrareRixAppSheetPeriodMonth
                            // Each end of the range is looked up with its own month and year. The
                            // two titles are then passed with " - " between them to r0_2.k.
                            val startMonth = MonthItems.monthItem(month.startMonth, month.startYear)
                            val endMonth = MonthItems.monthItem(month.endMonth, month.endYear)
                            r0_2.k(startMonth.title, " - ", endMonth.title)
                        } else if (period.toSelectedPeriod() == SelectedPeriod.CUSTOM_YEARS) {
                            // Years are joined directly with a spaced hyphen, with no string
                            // resource involved.
                            val year = normalizedPeriod as BrareRixAppSheetPeriodYear
                            "${year.startYear} - ${year.endYear}"
                        } else {
                            // This branch reads the string through the application context rather
                            // than stringResource, so the lookup happens outside the composition's
                            // resource access.
                            AppContext.get().getString(period.toSelectedPeriod().titleResId)
                        }
                        Text(
                            text,
                            Modifier.padding(end = spacing),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.Primary,
                        )
                        // The size comes before the padding, so the arrow is drawn within the top
                        // 13 dp of its 15 dp box.
                        Icon(
                            painterResource(dk.brarono.okbilistkit.R.drawable.ic_arrow_down),
                            "",
                            Modifier.size(15.dp).padding(bottom = 2.dp),
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            16 -> {
                val element = captured as BrareRixTwoTextsAppSheetElement
                val content: @Composable () -> Unit = {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        // The leading label and text align to the start and the trailing ones to
                        // the end. SpaceBetween pushes the two groups to opposite edges of the
                        // full-width row.
                        LabelContent(element.leadingLabel, element.leadingText, Alignment.Start)
                        LabelContent(element.trailingLabel, element.trailingText, Alignment.End)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            // GoogleMapWithMarkers' map content (LiteMap.kt): one marker per options entry.
            17 -> {
                // Only the list type is checked by this cast. An element that is not a
                // MarkerOptions fails only when forEach reaches it.
                @Suppress("UNCHECKED_CAST")
                val markers = captured as ImmutableList<MarkerOptions>
                // Position, icon and visibility are copied from each MarkerOptions, along with the
                // anchor; other options such as the title or rotation are not passed on.
                val content: @Composable () -> Unit = {
                    markers.forEach { marker ->
                        // The marker's anchor is its options' anchor.
                        Marker(
                            state = MarkerState(position = marker.position),
                            anchor = Offset(marker.anchorU, marker.anchorV),
                            icon = marker.icon,
                            visible = marker.isVisible,
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                Unit
            }
            18 -> {
                val handler = captured as e_2
                // p1 is the station identifier, and p2 is the transaction whose charger, connector
                // and two tokens complete the route.
                val stationId = p1 as EVIdentifier
                val transaction = p2 as RennoFenTransaction
                val chargerId = transaction.chargerId
                val connectorId = transaction.connectorId
                val statusToken = transaction.statusToken
                val chargingToken = transaction.chargingToken
                // The route takes the station id, charger id, connector id, status token and
                // charging token in that order. The finished route goes to navigateTo on the
                // captured e_2.
                handler.navigateTo(ProgressRoute(stationId, chargerId, connectorId, statusToken, chargingToken))
                Unit
            }
            else -> {
                // Any kind not matched above ends here, including negatives and values above 18.
                // The array holds the two buttons in list order: cancel first, then call.
                val buttons = arrayOfNulls<DialogButton>(2)
                val callRequest = captured as CallRequest
                val builder = p1 as AlertDialog.Builder
                val activity = p2 as BaseActivity
                // The app's one register of the dialogs on screen; it must be a DialogRegister.
                val register = AppServices.getSessionService() as DialogRegister
                AppServices.INSTANCE.javaClass
                val dialogQueue = AppServices.INSTANCE.sessionService
                // The presenter wraps the activity and the session service. Both button actions
                // below receive this same presenter, which is also the one that shows the dialog.
                val presenter = MessageDialogPresenter(activity, dialogQueue)
                val cancelContext = AppContext.get()
                // Cancel runs a PageActionRunnable built on the presenter, and its label is the
                // cancel string from the app context.
                val cancelAction = PageActionRunnable(presenter, 13)
                val cancelLabel = AppContext.get().getString(dk.brarono.okdevicekit.R.string.cancel)
                buttons[0] = DialogButton(cancelContext, cancelAction, cancelLabel, false)
                val callContext = AppContext.get()
                // The captured call request is used only by this button's action, together with
                // the activity and the presenter.
                val callAction = CallAction(activity, callRequest, presenter)
                val callLabel = AppContext.get().getString(dk.brarono.okbilistkit.R.string.call)
                buttons[1] = DialogButton(callContext, callAction, callLabel, false)
                // Both slots are set before this line, so filterNotNull keeps both buttons and the
                // list stays in the order cancel, call.
                val buttonList = CollectionUtils.listOfItems(buttons).filterNotNull()
                val dialogContext = AppContext.get()
                // The title and message come from the activity's resources, while the button
                // labels come from the app context.
                val title = activity.getString(dk.brarono.okbilistkit.R.string.call_ok)
                val message = activity.getString(dk.brarono.okbilistkit.R.string.are_you_sure)
                // The dialog model gets the app context, the two buttons, the title and the
                // message, and its other arguments are fixed literals. Showing the dialog is the
                // last step and runs only after both buttons are built.
                presenter.showMessageDialogWithActions(
                    MessageDialogViewModel(dialogContext, buttonList, null, false, 0, title, message, true, true),
                    false,
                    null,
                )
                Unit
            }
        }
    }
}
