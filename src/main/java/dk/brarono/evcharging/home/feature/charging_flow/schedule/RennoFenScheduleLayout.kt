/*
 * Renders a charging schedule screen from a RennoFenSchedulePage and passes user actions on to
 * ChargingSessionViewModel or to the caller's callbacks. RennoFenScheduleLayout first shows at
 * most one confirmation dialog: a delete confirmation, or a warning about dismissing a create or
 * an edit. Below that it shows a marketing card when loaded prices come with no electricity
 * agreement. Otherwise it shows a price overview and then a chart, shimmer or error view, chosen
 * by priceDetails.status. Both paths end in RennoFenScheduleSection, with start, end, duration and
 * the save button. The chart reports its selected range in pixels, and the layout converts it to
 * dp to place a translucent highlight over the bars.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.charging.schedule.ChargingSessionViewModel
import app.charging.schedule.Content
import app.charging.schedule.RennoFenSchedulePage
import app.charging.schedule.SchedulePriceDetails
import app.charging.schedule.DefaultSingleton
import app.charging.schedule.ScheduleSingleton
import app.common.minutesBetween
import ui2.LoadingShimmerEffect
import app.ui.components.MarketingCard
import app.ui.components.coloredShadow
import app.ui.components.greenButtonWithText
import app.ui.components.ComposeActionDialog.showActionDialog
import app.ui.components.ComposeActionDialogConfirmText
import app.ui.components.ComposeActionDialogDeclineText
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChargePriceChart
import dk.brarono.evcharging.pricing.ElectricalAgreement
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import dk.brarono.okbilistkit.R as KitR

/**
 * Top-level screen composable. The page holds the screen state, and the view model receives
 * clicks. The date callbacks are wired to the chart: picking a date sets the start and picking a
 * time sets the end.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun RennoFenScheduleLayout(
    page: RennoFenSchedulePage,
    onToolTipAnchorPositioned: (LayoutCoordinates) -> Unit,
    onDismiss: () -> Unit,
    onRetryClick: () -> Unit,
    onCableConnected: () -> Unit,
    resumeInputCableDialogIfNeeded: () -> Unit,
    onStartDateChangedOnChart: (Date) -> Unit,
    onEndDateChangedOnChart: (Date) -> Unit,
    viewModel: ChargingSessionViewModel,
    modifier: Modifier = Modifier,
) {
    // The status is read once here and used both for the marketing check and for choosing the
    // chart branch, so both decisions come from the same snapshot.
    val priceDetails = page.priceDetails
    val state = priceDetails.status

    // The flow starts as null, so nothing happens until the view model emits. Only a value of true
    // closes the screen; false and null are ignored.
    val shouldDismiss = viewModel.dismissEvent.collectAsStateWithLifecycle(initialValue = null)
    // Keyed on the emitted value, so the effect runs again only when the value changes. Emitting
    // true twice in a row does not call onDismiss a second time.
    LaunchedEffect(shouldDismiss.value) {
        if (shouldDismiss.value == true) {
            onDismiss()
        }
    }

    // The delete confirmation takes priority. While it is shown, no dismiss warning is composed
    // even if dismissConfirmationType is set, so at most one dialog appears.
    if (page.deleteConfirmPopupShow) {
        // Passing enabled as false while the delete is loading makes the dialog drop its warning
        // icon.
        RennoFenDeleteConfirmDialog(
            enabled = !page.deleteConfirmLoading,
            onDismiss = onDismiss,
            viewModel = viewModel,
        )
    } else {
        // Exhaustive over the three confirmation types and null, so adding a type to
        // RennoFenScheduleDismissConfirmation makes this when fail to compile until it is handled.
        when (val dismissConfirmation = page.dismissConfirmationType) {
            RennoFenScheduleDismissConfirmation.dismissCreate,
            RennoFenScheduleDismissConfirmation.dismissCreateInputCable,
            -> {
                // The two create cases share one dialog and differ only in the description text:
                // the input-cable variant gets its own string.
                val description = when (dismissConfirmation) {
                    RennoFenScheduleDismissConfirmation.dismissCreateInputCable ->
                        stringResource(KitR.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_INPUT_CABLE_DESCRIPTION)

                    else -> stringResource(KitR.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_DESCRIPTION)
                }
                // onConfirm is resumeInputCableDialogIfNeeded, so choosing to keep creating can
                // bring the cable dialog back.
                RennoFenWarnDismissWhileCreateDialog(
                    description = description,
                    onDismiss = onDismiss,
                    onConfirm = resumeInputCableDialogIfNeeded,
                    viewModel = viewModel,
                )
            }

            // An edit has a separate dialog, and in it only the discard choice leaves the screen.
            RennoFenScheduleDismissConfirmation.dismissEdit -> {
                RennoFenWarnDismissWhileEditDialog(
                    onDismiss = onDismiss,
                    viewModel = viewModel,
                )
            }

            // Null means no confirmation is pending.
            null -> {
                // No confirmation pending.
            }
        }
    }

    // The gradient repeats backgroundTop, so the top colour covers more of the height before it
    // blends into the middle and bottom colours. The whole screen scrolls vertically, and the
    // chart inside it scrolls horizontally.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        OKTheme.colors.brand.backgroundTop,
                        OKTheme.colors.brand.backgroundTop,
                        OKTheme.colors.brand.backgroundMiddle,
                        OKTheme.colors.brand.backgroundBottom,
                    ),
                ),
            )
            .verticalScroll(rememberScrollState()),
    ) {
        // The marketing card replaces both the price overview and the chart. It shows only when
        // prices have loaded and there is no electricity agreement (as the receipt shows marketing
        // for a missing agreement).
        if (state is Content && state.electricalAgreement == ElectricalAgreement.None) {
            // This call resolves to the MarketingCard overload in this file that takes the view
            // model and page, not to the imported card.
            MarketingCard(
                viewModel = viewModel,
                page = page,
                onDismiss = onDismiss,
                onCableConnected = onCableConnected,
            )
        } else {
            // Normal path, used while prices load, after a load error, or when an agreement
            // exists.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Width of the laid-out chart in dp. It starts at 0.dp, so the highlight below has
                // no width until the chart has been positioned once.
                var chartWidth by remember { mutableStateOf(0.dp) }

                // Price Overview
                RennoFenSchedulePriceOverview(
                    enabled = page.scheduleEnd != null,
                    viewModel = viewModel,
                    onToolTipAnchorPositioned = { onToolTipAnchorPositioned(it) },
                    priceDetails = priceDetails,
                )

                // Fixed chart sizes. chartHeight is also the highlight height, so the overlay
                // covers the full bar area.
                val barWidth = 50.dp
                val chartHeight = 230.dp
                val chartEndPadding = 25.dp
                val selectionCornerRadius = 8.dp

                // Three-way split on the price status: Content draws the chart, ScheduleSingleton
                // shows a shimmer placeholder, and DefaultSingleton shows the retry view.
                when (state) {
                    is Content -> {
                        // These remembered values live inside the Content branch. If the status
                        // leaves Content and later returns, the selection and the chart scroll
                        // start again from zero.
                        val density = LocalDensity.current
                        var selectionStart by remember { mutableStateOf(0.dp) }
                        var selectionWidth by remember { mutableStateOf(0.dp) }
                        val chartScrollState = rememberScrollState()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp),
                        ) {
                            // A ConstraintLayout lets the highlight box be stacked on the chart
                            // and offset from the parent's start by an animated margin.
                            ConstraintLayout {
                                val (chartRef, selectionRef) = createRefs()
                                Box(
                                    modifier = Modifier
                                        .constrainAs(chartRef) {
                                            top.linkTo(parent.top)
                                            // The chart and the highlight both link to
                                            // parent.start, so selectionStart is measured from the
                                            // same left edge as the chart.
                                            start.linkTo(parent.start)
                                        }
                                        .onGloballyPositioned { coordinates ->
                                            chartWidth = with(density) { coordinates.size.width.toDp() }
                                        },
                                ) {
                                    // onRangeChanged gets pixel offsets. For example, a range of
                                    // 100f..400f at density 2 becomes selectionStart 50.dp and
                                    // selectionWidth 150.dp.
                                    Chart(
                                        viewModel = viewModel,
                                        scrollState = chartScrollState,
                                        content = state,
                                        chartHeight = chartHeight,
                                        barWidth = barWidth,
                                        onDateSelected = onStartDateChangedOnChart,
                                        onTimeSelected = onEndDateChangedOnChart,
                                        scrollPaddingPx = with(density) { chartEndPadding.toPx() },
                                        onRangeChanged = { range ->
                                            selectionStart = with(density) { range.start.toDp() }
                                            selectionWidth = with(density) {
                                                (range.endInclusive - range.start).toDp()
                                            }
                                        },
                                    )
                                }
                                // Highlights the selected period on top of the chart.
                                Box(
                                    modifier = Modifier
                                        .constrainAs(selectionRef) {
                                            // The overlay is aligned to the chart's top and given
                                            // chartHeight, so it spans the bars vertically. Its
                                            // width is capped at the measured chart width.
                                            top.linkTo(chartRef.top)
                                            start.linkTo(parent.start, margin = selectionStart)
                                        }
                                        .width(selectionWidth.coerceAtMost(chartWidth))
                                        .height(chartHeight)
                                        .clip(RoundedCornerShape(selectionCornerRadius))
                                        .background(Color.Black.copy(alpha = 0.1f)),
                                )
                            }
                        }
                    }

                    is ScheduleSingleton -> PriceChartLoadingView()

                    is DefaultSingleton -> {
                        // Shown when price loading failed. The retry button calls the caller's
                        // onRetryClick.
                        RennoFenPriceError(
                            onRetryClick = onRetryClick,
                        )
                    }
                }

                // The end-time button is enabled from the view model's endTimeEnabled. Reading
                // .value here makes the section recompose when it changes.
                RennoFenScheduleSection(
                    page = page,
                    viewModel = viewModel,
                    onDismiss = onDismiss,
                    enabled = viewModel.endTimeEnabled.value,
                    onCableConnected = onCableConnected,
                )
            }
        }
    }
}

/**
 * Replaces the price overview and the chart with a marketing card but keeps the same schedule
 * section below, so scheduling still works without an agreement.
 */
@Suppress("LongParameterList")
@Composable
fun MarketingCard(
    viewModel: ChargingSessionViewModel,
    page: RennoFenSchedulePage,
    onDismiss: () -> Unit,
    onCableConnected: () -> Unit,
) {
    // The context is captured here because onMarketingClick needs one and the click lambda cannot
    // read composition locals.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The fixed height of 380.dp fills roughly the space the overview and chart take on the
        // normal path.
        MarketingCard(
            titleRes = KitR.string.MARKETING_OK_EL_TITLE,
            descriptionRes = KitR.string.MARKETING_OK_EL_DESCRIPTION,
            modifier = Modifier
                .height(380.dp)
                .padding(horizontal = 16.dp),
            onClick = { viewModel.onMarketingClick(context) },
        )

        // No enabled argument is passed, so the end-time button uses the default of true here.
        RennoFenScheduleSection(
            page = page,
            viewModel = viewModel,
            onDismiss = onDismiss,
            onCableConnected = onCableConnected,
        )
    }
}

/**
 * Header row above the chart, laid out by price status: loaded prices show the average and the
 * info icon, loading shows a shimmer, and an error shows only the info icon.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun RennoFenSchedulePriceOverview(
    enabled: Boolean,
    viewModel: ChargingSessionViewModel,
    onToolTipAnchorPositioned: (LayoutCoordinates) -> Unit,
    priceDetails: SchedulePriceDetails,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(
                start = 24.dp,
                top = 15.dp,
                end = 24.dp,
                bottom = 40.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Reads the status again from priceDetails, so this composable can be used without
        // RennoFenScheduleLayout.
        when (val state = priceDetails.status) {
            is Content -> {
                // Info section
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.EV_HOME_PRICE_SCHEDULE_CHART_PERIOD_AVG_PRICE),
                        color = OKTheme.cviColors.textTertiary,
                        style = OKTheme.cviTypography.label,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = state.averagePriceString,
                            color = OKTheme.cviColors.textPrimary,
                            style = OKTheme.cviTypography.headline,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The currency symbol from the loaded prices is joined with a fixed
                        // per-kWh unit. For example, a symbol of "€" gives "€/kWh".
                        val description = "${state.currencySymbol}/kWh"
                        Text(
                            text = description,
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = OKTheme.cviColors.textSecondary,
                            style = OKTheme.cviTypography.caption,
                        )
                    }
                }

                // The period description animates in once enabled is true, which in this layout
                // means an end time is set.
                AnimatedVisibility(visible = enabled) {
                    Text(
                        text = priceDetails.periodDescription,
                        modifier = Modifier.padding(start = 8.dp),
                        color = OKTheme.cviColors.textSecondary,
                        style = OKTheme.cviTypography.caption,
                    )
                }

                // The weighted spacer takes all remaining width and pushes the info icon to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))

                // The icon carries the loaded agreement, so the info click can explain the prices
                // that apply to it.
                RennoFenSchedulePriceOverviewPriceInfo(
                    viewModel = viewModel,
                    agreement = state.electricalAgreement,
                    onToolTipAnchorPositioned = onToolTipAnchorPositioned,
                )
            }

            is ScheduleSingleton -> {
                // While loading, the shimmer box is shown only when enabled, so a placeholder for
                // the period text appears only once an end is set.
                LoadingShimmerEffect(color = OKTheme.colors.base.shimmerBackground) {
                    // Qualified with this@Row so that the RowScope overload of AnimatedVisibility
                    // is used inside the shimmer lambda, where the row's receiver is not the
                    // innermost one.
                    this@Row.AnimatedVisibility(visible = enabled) {
                        Box(modifier = Modifier.size(width = 120.dp, height = 40.dp))
                    }
                }
            }

            is DefaultSingleton -> {
                // The weighted 40.dp spacer keeps the row height and places the info icon at the
                // end, as in the Content layout.
                Spacer(modifier = Modifier.weight(1f).height(40.dp))
                // Without loaded prices no agreement is known, so the info click is told
                // ElectricalAgreement.None.
                RennoFenSchedulePriceOverviewPriceInfo(
                    viewModel = viewModel,
                    agreement = ElectricalAgreement.None,
                    onToolTipAnchorPositioned = onToolTipAnchorPositioned,
                )
            }
        }
    }
}

/**
 * Round info icon that opens price information for the given agreement. It also reports where it
 * sits on screen, so the caller can anchor a tooltip to it.
 */
@Composable
fun RennoFenSchedulePriceOverviewPriceInfo(
    viewModel: ChargingSessionViewModel,
    agreement: ElectricalAgreement,
    onToolTipAnchorPositioned: (LayoutCoordinates) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    Card(
        modifier = modifier,
        shape = CircleShape,
        elevation = 0.dp,
    ) {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier
                .onGloballyPositioned(onToolTipAnchorPositioned)
                .clickable { viewModel.onPriceInfoClick(context, agreement) },
        )
    }
}

/**
 * Card with start time, end time and duration, followed by the save button. The enabled flag
 * affects only the end-time button; the start button stays clickable.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun RennoFenScheduleSection(
    page: RennoFenSchedulePage,
    viewModel: ChargingSessionViewModel,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
    onCableConnected: () -> Unit,
) {
    // The context is captured for the view model's click handlers, which need one.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(15.dp))
                .background(OKTheme.cviColors.surface),
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Start time section
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            text = stringResource(KitR.string.EV_HOME_SCHEDULE_START_DESCRIPTION),
                            color = OKTheme.cviColors.textSecondary,
                            style = OKTheme.cviTypography.label,
                        )
                        Spacer(modifier = Modifier.height(6.dp))

                        Text(
                            text = nd_2.n(page.scheduleStart, context, 2),
                            color = OKTheme.cviColors.textPrimary,
                            style = OKTheme.cviTypography.bodyStrong,
                        )
                    }

                    // The time is formatted as 24-hour clock time with spaces around the colon,
                    // using SimpleDateFormat's default time zone. For example, 07:05 becomes "07 :
                    // 05". Locale.ROOT keeps the digits the same whatever the device language.
                    val composedStartTime = SimpleDateFormat("HH : mm", Locale.ROOT)
                        .format(page.scheduleStart)

                    // The start time always has text, so this button always shows at full width.
                    RennoFenScheduleTimeButton(
                        text = composedStartTime,
                        onClick = { viewModel.onStartTime(context) },
                    )
                }

                // End time section
                Spacer(modifier = Modifier.height(24.dp))

                // A null end means an open-ended schedule. It drives the dash, the empty end
                // button and the infinity symbol below.
                val endDate = page.scheduleEnd
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(
                            text = stringResource(KitR.string.EV_HOME_SCHEDULE_END_DESCRIPTION),
                            color = OKTheme.cviColors.textSecondary,
                            style = OKTheme.cviTypography.label,
                        )
                        Spacer(modifier = Modifier.height(6.dp))

                        if (endDate == null) {
                            // Dash shown while no end date is chosen
                            Spacer(
                                modifier = Modifier
                                    .padding(top = 11.dp)
                                    .width(7.23.dp)
                                    .height(1.11.dp)
                                    .background(OKTheme.cviColors.textSecondary),
                            )
                        } else {
                            Text(
                                text = nd_2.n(endDate, context, 2),
                                color = OKTheme.cviColors.textPrimary,
                                style = OKTheme.cviTypography.bodyStrong,
                            )
                        }
                    }

                    // With no end date the text is null, which makes the end button shrink to its
                    // narrow, empty form.
                    val composedEndTime = endDate?.let {
                        SimpleDateFormat("HH : mm", Locale.ROOT).format(it)
                    }
                    // Clicks on the end button are blocked when enabled is false, but the button
                    // looks the same.
                    RennoFenScheduleTimeButton(
                        enabled = enabled,
                        text = composedEndTime,
                        onClick = { viewModel.onEndTime(context) },
                    )
                }

                // Duration section
                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(KitR.string.EV_HOME_SCHEDULE_DURATION_DESCRIPTION),
                        color = OKTheme.cviColors.textPrimary,
                        fontSize = 15.sp,
                        style = OKTheme.cviTypography.body,
                    )
                    // An open-ended schedule shows an infinity symbol instead of a duration.
                    if (endDate == null) {
                        Image(
                            painter = painterResource(R.drawable.icon_map_homecharging_infinity),
                            contentDescription = "Infinity",
                            modifier = Modifier.height(30.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(OKTheme.colors.brand.iconTint),
                        )
                    } else {
                        // Formats the duration as "<hours>t : <minutes>m", or "<minutes>m" below an hour
                        val compoundedDurationString = endDate?.let {
                            // The minute count is split into hours and remainder. For example, 135
                            // minutes gives hours 2 and remainder 15, shown as "2t : 15m". 45
                            // minutes gives hours 0, shown as "45m". 0 minutes gives "-".
                            val minutes = it.minutesBetween(page.scheduleStart)
                            val hours = minutes.floorDiv(60)
                            val remainingMinutes = minutes.mod(60)
                            // Minutes are zero-padded only in the hours form. For example, 125
                            // minutes gives "2t : 05m", while 5 minutes alone gives "5m".
                            val paddedMinutes = remainingMinutes.toString().padStart(2, '0')

                            if (hours > 0) {
                                "${hours}t : ${paddedMinutes}m"
                            } else if (remainingMinutes > 0) {
                                "${remainingMinutes}m"
                            } else {
                                "-"
                            }
                        }
                            ?: "-"

                        Text(
                            text = compoundedDurationString,
                            color = OKTheme.cviColors.textPrimary,
                            style = OKTheme.cviTypography.title,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        // The label resource comes from the page, so the same button can read differently for
        // creating and for editing.
        val title = stringResource(page.saveLabelRes)
        // The button is clickable only in ButtonState.enabled, and the spinner shows only in
        // ButtonState.loading. Any other state gives a disabled button without a spinner.
        val localEnabled = page.saveButtonState == ButtonState.enabled
        val isLoading = page.saveButtonState == ButtonState.loading

        // onSave receives both the dismiss and the cable-connected callbacks, so the view model
        // decides which one follows a save.
        greenButtonWithText(
            text = title,
            onClick = { viewModel.onSave(context, onDismiss, onCableConnected) },
            enabled = localEnabled,
            isLoading = isLoading,
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

/**
 * Pill-shaped time button that widens from 40.dp to 80.dp when it gets text. After the widening,
 * the text fades in.
 */
@Composable
fun RennoFenScheduleTimeButton(
    enabled: Boolean = true,
    text: String?,
    onClick: () -> Unit,
) {
    // Starting the transition state at the current visibility means a button that already has text
    // appears at full width with no animation on first composition.
    val visibleState = remember {
        MutableTransitionState(text != null)
    }

    // Fade in/out the given content in response to show state changes.
    visibleState.targetState = text != null
    // A remembered interaction source with no indication gives clicks no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val transitionStateVisibility = updateTransition(visibleState, label = "dialog-transition")
    val cornerRadius = 60.dp
    // The width animates over 300 ms between 80.dp with text and 40.dp without.
    val widthAnimator by transitionStateVisibility.animateDp(
        transitionSpec = {
            tween(300)
        },
        label = "width",
    ) {
        if (it) 80.dp else 40.dp
    }

    // The alpha waits 300 ms before fading over another 300 ms, so on appearing the text fades in
    // only after the width has finished growing.
    val alphaAnimator by transitionStateVisibility.animateFloat(
        transitionSpec = {
            tween(durationMillis = 300, delayMillis = 300)
        },
        label = "alpha",
    ) {
        if (it) 1f else 0f
    }

    // The shadow uses the same corner radius as the card shape, so the shadow follows the pill
    // outline.
    Card(
        modifier = Modifier
            .height(40.dp)
            .width(width = widthAnimator)
            .coloredShadow(
                color = Color.Black,
                alpha = 0.1f,
                borderRadius = cornerRadius,
                shadowRadius = 12.dp,
                offsetY = 0.dp,
                offsetX = 0.dp,
            ),
        shape = RoundedCornerShape(cornerRadius),
        elevation = 0.dp,
    ) {
        // The clickable area fills the whole pill, not just the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Null text is drawn as an empty string.
            Text(
                modifier = Modifier.alpha(alphaAnimator),
                text = text ?: "",
            )
        }
    }
}

/**
 * Error message with a retry button. It is shown in place of the chart when prices could not be
 * loaded.
 */
@Composable
fun RennoFenPriceError(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
) {
    // The fixed height of 285.dp with 80.dp padding on every side leaves 125.dp of height for the
    // centred message and button.
    Column(
        modifier = modifier
            .height(285.dp)
            .padding(80.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(KitR.string.EV_HOME_SCHEDULE_ERROR_DESCRIPTION),
            color = OKTheme.cviColors.textSecondary,
            style = OKTheme.cviTypography.body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Card(
            shape = RoundedCornerShape(4.dp),
            backgroundColor = OKTheme.colors.brand.buttonBackground,
            elevation = 0.dp,
        ) {
            IconButton(onClick = onRetryClick) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Asks whether to leave a schedule that is still being created. The description is passed in, so
 * both create variants share this dialog.
 */
@Composable
fun RennoFenWarnDismissWhileCreateDialog(
    description: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    viewModel: ChargingSessionViewModel,
) {
    // All labels are resolved here, in composition, before being passed to the dialog builder.
    val heading = stringResource(KitR.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_TITLE)
    val cancel = stringResource(KitR.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_CANCEL)
    val confirm = stringResource(KitR.string.EV_HOME_SCHEDULE_CREATE_DISMISS_WARNING_CONFIRM)
    // The "confirm" string ("close") labels the positive button, which discards the draft and
    // closes the screen. The "cancel" string labels the action button, which keeps creating and
    // then resumes the input-cable dialog if needed. No warning icon is shown.
    showActionDialog(
        title = heading,
        description = description,
        positiveTitle = confirm,
        actionTitle = cancel,
        clickCloses = true,
        positiveClickLambda = {
            viewModel.onDiscardCreate()
            onDismiss()
        },
        actionClickLambda = {
            viewModel.onKeepCreating()
            onConfirm()
        },
    )
}

/**
 * Asks whether to leave a schedule that is being edited. Here the positive button keeps editing,
 * which is the opposite role from the create dialog.
 */
@Composable
fun RennoFenWarnDismissWhileEditDialog(
    onDismiss: () -> Unit,
    viewModel: ChargingSessionViewModel,
) {
    // The confirm string labels the keep-editing button and the cancel string labels the discard
    // button.
    val title = stringResource(KitR.string.EV_HOME_SCHEDULE_EDIT_DISMISS_WARNING_TITLE)
    val description = stringResource(KitR.string.EV_HOME_SCHEDULE_EDIT_DISMISS_WARNING_DESCRIPTION)
    val cancel = stringResource(KitR.string.EV_HOME_SCHEDULE_EDIT_DISMISS_WARNING_CANCEL)
    val confirm = stringResource(KitR.string.EV_HOME_SCHEDULE_EDIT_DISMISS_WARNING_CONFIRM)
    // Keeping edits only informs the view model and leaves the screen open. Only the discard
    // action calls onDismiss. No warning icon is shown.
    showActionDialog(
        title = title,
        description = description,
        positiveTitle = confirm,
        actionTitle = cancel,
        clickCloses = true,
        positiveClickLambda = {
            viewModel.onKeepEditing()
        },
        actionClickLambda = {
            viewModel.onDiscardEdit()
            onDismiss()
        },
    )
}

/**
 * Confirms deleting the schedule. enabled comes from !deleteConfirmLoading in the layout.
 */
@Composable
fun RennoFenDeleteConfirmDialog(
    enabled: Boolean,
    onDismiss: () -> Unit,
    viewModel: ChargingSessionViewModel,
) {
    // The delete-confirm string labels the positive delete button and the delete-cancel string
    // labels the close action.
    val title = stringResource(KitR.string.EV_HOME_SCHEDULE_DELETE_CONFIRM_TITLE)
    val description = stringResource(KitR.string.EV_HOME_SCHEDULE_DELETE_CONFIRM_DESCRIPTION)
    val actionLabel = stringResource(KitR.string.EV_HOME_SCHEDULE_DELETE_CANCEL)
    val dismissLabel = stringResource(KitR.string.EV_HOME_SCHEDULE_DELETE_CONFIRM)
    // The delete-icon positive button confirms the delete and closes the screen. The close-icon
    // action button cancels the delete. The warning icon shows while the delete is not
    // running (enabled).
    showActionDialog(
        title = title,
        description = description,
        positiveTitle = dismissLabel,
        positiveContent = { label ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The delete label is drawn with the dialog's decline text style and the cancel
                // label with its confirm text style, which swaps the usual visual roles of the two
                // buttons.
                Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                ComposeActionDialogDeclineText(label)
            }
        },
        actionTitle = actionLabel,
        actionContent = { label ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                ComposeActionDialogConfirmText(label)
            }
        },
        clickCloses = true,
        iconRes = if (enabled) KitR.drawable.icon_general_dialog_fail else null,
        positiveClickLambda = {
            viewModel.onConfirmDelete()
            onDismiss()
        },
        actionClickLambda = {
            viewModel.onCancelDelete()
        },
    )
}

/**
 * Horizontally scrollable price chart. When a selected end bar lies past the visible part, the
 * chart scrolls so that the bar stays on screen.
 */
@Suppress("LongParameterList")
@Composable
fun Chart(
    viewModel: ChargingSessionViewModel,
    scrollState: ScrollState,
    content: Content,
    chartHeight: Dp,
    barWidth: Dp,
    onDateSelected: (Date) -> Unit,
    onTimeSelected: (Date) -> Unit,
    scrollPaddingPx: Float,
    onRangeChanged: (ClosedFloatingPointRange<Float>) -> Unit,
) {
    // The horizontal scroll uses the scroll state passed in by the caller, so the caller keeps the
    // scroll position across recompositions.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .horizontalScroll(scrollState),
    ) {
        // Target scroll offset for the effect below. It changes only when a selected bar has to be
        // brought into view.
        var scrollStateValue by remember {
            mutableIntStateOf(0)
        }

        // Keyed on the target, so the animation starts only when the target changes. Setting the
        // same offset twice does not scroll again.
        LaunchedEffect(scrollStateValue) {
            scrollState.animateScrollTo(scrollStateValue)
        }
        val chartAxisSize = 15.dp
        val chartAxisSizePx = td_2.e(chartAxisSize)
        // Chart data is collected from the nested chartViewModel with lifecycle awareness, so
        // collection pauses while the screen is not started.
        val chart by viewModel.chartViewModel.chartState.collectAsStateWithLifecycle()

        // No chart is drawn while there are no bars, which leaves only an empty scrollable column.
        if (!chart.barData.isEmpty()) {
            // The spinner title and onClick let the chart itself trigger a price reload through
            // the view model.
            ChargePriceChart(
                chart = chart,
                viewModel = viewModel.chartViewModel,
                chartHeight = chartHeight,
                selectionHeight = 10.dp,
                data = chart.barData,
                chartAxisSize = chartAxisSize,
                barWidth = barWidth,
                spinnerTitle = stringResource(R.string.EV_HOME_PRICES_RELOAD_AT),
                barLeadingSpacing = 0f,
                reserveRightSpace = 0f,
                reserveLeftSpace = false,
                onClick = {
                    viewModel.onReload()
                },
                onTimeSelected = { date: Date, offsetX: Float ->
                    onTimeSelected(date)
                    // Keeps the selected bar inside the visible part of the chart.
                    val visibleEnd = scrollState.value + scrollState.viewportSize - chartAxisSizePx - scrollPaddingPx
                    if (offsetX > visibleEnd) {
                        // The new target puts the bar exactly at the visible end. For example,
                        // with value 0, viewport 1000, axis 40, padding 70 and offsetX 1200, the
                        // visible end is 890 and the target is 310, which makes the new visible
                        // end 1200.
                        scrollStateValue =
                            (offsetX - scrollState.viewportSize + chartAxisSizePx + scrollPaddingPx).toInt()
                    }
                },
                onDateSelected = { date: Date ->
                    onDateSelected(date)
                },
                onRangeChanged = onRangeChanged,
            )
        }
    }
}

/**
 * Shimmer placeholder shown while prices load. Its height is half its width, so at 360.dp wide it
 * is 180.dp tall.
 */
@Composable
fun PriceChartLoadingView() {
    LoadingShimmerEffect {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(460f / 230f),
        )
    }
}

/**
 * Centred tooltip text in the bodyStrong style, for use inside a tooltip bubble.
 */
@Composable
fun TooltipNordPoolText(
    tipText: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = tipText,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = OKTheme.cviTypography.bodyStrong,
    )
}
