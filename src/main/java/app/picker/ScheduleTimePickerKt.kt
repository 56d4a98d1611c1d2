/*
 * Renders a schedule time picker screen: a horizontally scrollable price chart, an optional
 * end-time switch row, an optional start-time summary, a picker card and a confirm button.
 * ScheduleTimePickerLayout holds the switch state and collects the chart bars from the
 * DayInfoViewModel, then passes both to ScheduleTimePickerContent, which keeps no state of its own
 * apart from the remembered scroll state. Date, time and switch changes leave only through the
 * callbacks passed in. Confirming calls confirmSchedule with the current switch value and only
 * then runs the dismiss callback.
 */
package app.picker

import android.widget.TimePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chart.bar.BarData
import app.chart.bar.ElectricityGraphData
import app.chart.defaults.ChartItemDefaults
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.theme.OKThemeLocals
import app.theme.access.okColors
import app.theme.access.okTextColors
import app.theme.access.okTypography
import components.PrimaryButton
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.TimePickerType
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimeSelectorPriceChart
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Draws the whole picker from its parameters. The chart and the start summary appear only when
 * data is non-null. The switch row appears only for the end picker type. The card and the confirm
 * button are always shown.
 */
@Composable
fun ScheduleTimePickerContent(
    chartViewModel: ImmutableList<BarData>,
    data: ElectricityGraphData?,
    barData: BarData?,
    range: RennoFenScheduleTimePickerPage,
    switchChecked: Boolean,
    switchCheckedEventListener: (Boolean) -> Unit,
    onDateChanged: (Date) -> Unit,
    timeChangedListener: TimePicker.OnTimeChangedListener,
    onTimeChanged: (Int, Int) -> Unit,
    actions: TimePickerViewModel,
    dismissAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once at the top so the outer background follows the current theme's neutral background
    // colour.
    val okTheme = OKThemeLocals.colors.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(okTheme.neutral.background)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The chart can be wider than the screen, so this inner column scrolls sideways while the
        // rest of the layout stays fixed.
        Column(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            if (data != null) {
                // The largest price sets the top guide value, so every guide line scales with the
                // tallest bar.
                val bar = data.getMaxPrice()

                // Four evenly spaced guide values from zero up to the largest price
                val lines = if (bar == 0f) {
                    // A zero maximum yields no guide lines, so the chart gets an empty list rather
                    // than four lines all at zero.
                    emptyList()
                } else {
                    // The sign is dropped first, so a maximum of -12 still gives the guides 0, 4,
                    // 8 and 12, and a maximum of 90 gives 0, 30, 60 and 90.
                    val maxValue = abs(bar) / 3 * 3
                    (0..3).map { index -> maxValue / 3 * index }
                }

                // Arguments are positional, so their order must match TimeSelectorPriceChart's
                // parameter list. The string passed last is the reload message resource.
                TimeSelectorPriceChart(
                    chartViewModel,
                    lines,
                    155.dp,
                    10.dp,
                    barData,
                    6.dp,
                    15.dp,
                    false,
                    50.dp,
                    30.dp,
                    false,
                    stringResource(id = R.string.EV_HOME_PRICES_RELOAD_AT_BOTTOMSHEET)
                )
            }
        }
        // Only the end picker shows the switch. The switch value is still passed to the card and
        // to confirmSchedule for other types, where it keeps whatever the layout state holds (true
        // by default).
        if (range.type == TimePickerType.end) {
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_SCHEDULE_END_DESCRIPTION),
                    style = okTypography().body.copy(color = okTextColors().primary)
                )
                // The weighted spacer takes the free width, which pushes the switch to the right
                // edge after the text.
                Spacer(modifier = Modifier.weight(1f))
                // Toggling does not change the value here. It is reported upward, and the layout's
                // state write causes the recomposition that moves the switch.
                Switch(checked = switchChecked,
                    onCheckedChange = switchCheckedEventListener,
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = okColors().brand.primary,
                        checkedBorderColor = okColors().brand.primary,
                        uncheckedThumbColor = okColors().neutral.switchThumb,
                        uncheckedTrackColor = okColors().neutral.switchTrack,
                        uncheckedBorderColor = okColors().neutral.switchTrack
                    ))
            }
            Divider(color = okColors().neutral.divider)

        }
        // The start summary appears only when the first bar is highlighted. Note that data is
        // checked again because the chart block's null check does not reach here.
        if (data != null && data.highlightedBar == HighlightedBar.First) {
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The label column takes half the row. The following fillMaxWidth column takes the
                // remaining half, where the time sits right-aligned.
                Column(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_SCHEDULE_START_DESCRIPTION),
                        style = okTypography().body.copy(color = okTextColors().primary)
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    val startTime = data.startDate
                    // A missing start date becomes null, which the Text below shows as an empty
                    // string.
                    val formattedStart = if (startTime == null) {
                        null
                    } else {
                        val context = LocalContext.current
                        // Locale and time zone are fixed to Danish and Copenhagen, so the shown
                        // text does not depend on the device settings.
                        val locale = Locale("da")
                        val timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
                        val dateFormat: DateFormat = SimpleDateFormat("d. MMM HH:mm", locale)
                        dateFormat.timeZone = timeZone
                        val timeFormat: DateFormat = SimpleDateFormat("HH:mm", locale)
                        timeFormat.timeZone = timeZone
                        val date = dateFormat.format(startTime)
                        val time = timeFormat.format(startTime)
                        // Each flag comes from nd_2.j called with a reference date and the start
                        // date. For isToday the reference is now, and for isTomorrow it is the
                        // same moment one day later.
                        val isToday = nd_2.j(Date(), startTime)
                        // Calendar.getInstance uses the device's default zone, unlike the two
                        // formatters above.
                        val calendar = Calendar.getInstance()
                        calendar.time = Date()
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        val isTomorrow = nd_2.j(calendar.time, startTime)
                        // For example, a start at 14:30 with isToday true shows the today prefix
                        // followed by "14:30". A start two days ahead shows only the full date
                        // form, such as "5. mar. 14:30".
                        val dayPrefix = if (isToday) {
                            context.getString(dk.brarono.cachekit.R.string.date_today_with_hour)
                        } else if (isTomorrow) {
                            context.getString(dk.brarono.cachekit.R.string.date_this_morning_with_hour)
                        } else {
                            ""
                        }
                        // The full date format already contains the time
                        if (dayPrefix.isNotEmpty()) dayPrefix + time else date
                    }
                    Text(
                        text = formattedStart.orEmpty(),
                        modifier = Modifier.align(Alignment.End),
                        style = okTypography().bodyBold.copy(color = okTextColors().secondary)
                    )
                }
            }
        }

        // A flat, rounded card wraps the actual picker. Its date and time changes go straight to
        // the caller's callbacks.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            elevation = 0.dp
        ) {
            ScheduleTimePickerCard(
                range,
                onDateChanged,
                switchChecked,
                timeChangedListener,
                onTimeChanged
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        // Confirmation is sent before dismissal, so the view model receives the switch value while
        // the screen is still shown. The page's confirmButtonEnabled flag disables the button.
        PrimaryButton(
            title = stringResource(dk.brarono.okbilistkit.R.string.EV_HOME_SCHEDULE_PICKER_CONFIRM),
            modifier = Modifier,
            onClick = {
                actions.confirmSchedule(switchChecked)
                dismissAction()
            },
            enabled = range.confirmButtonEnabled
        )
        Spacer(modifier = Modifier.height(65.dp))
    }
}

/**
 * Stateful wrapper around ScheduleTimePickerContent. It owns only the switch value and the
 * collected bars, and forwards every other argument unchanged.
 */
@Composable
fun ScheduleTimePickerLayout(
    chartViewModel: DayInfoViewModel,
    range: RennoFenScheduleTimePickerPage,
    graphData: ElectricityGraphData?,
    actions: TimePickerViewModel,
    dismissAction: () -> Unit,
    timeChangedListener: TimePicker.OnTimeChangedListener,
    onTimeChanged: (Int, Int) -> Unit,
    onDateChanged: (Date) -> Unit,
    barData: BarData?,
    modifier: Modifier = Modifier) {
    // The switch starts on and is remembered across recompositions, but is lost if this composable
    // leaves the composition.
    var switchChecked by remember {
        mutableStateOf(true)
    }

    // Until the first emission arrives, ChartItemDefaults.emptyItems stands in, so the chart can
    // draw without bars.
    val barsState = chartViewModel.barsState.collectAsState(ChartItemDefaults.emptyItems)
    // The collected bars are converted to an immutable list on each recomposition, matching the
    // content's ImmutableList parameter. The switch lambda writes back into the remembered state.
    return ScheduleTimePickerContent(barsState.value.toImmutableList(),
        graphData,
        barData = barData,
        range = range,
        switchChecked = switchChecked,
        switchCheckedEventListener = {
            switchChecked = it
        },
        onDateChanged = onDateChanged,
        timeChangedListener = timeChangedListener,
        onTimeChanged = onTimeChanged,
        actions = actions,
        dismissAction = dismissAction,
        modifier = modifier)
}
