/*
 * Builds a scrolling day, hour and minute picker from three item lists and reports the chosen
 * indices through a callback. Dates become labels: a "today" string, or a weekday-day-month text
 * with the year added for later years, while hours and minutes are padded to two digits. Each of
 * the three IntervalPicker columns writes its index into its own remembered state. A
 * LaunchedEffect keyed on those states forwards the indices to the caller. A selector band sits
 * behind the columns and two fades sit over them, and each row is drawn by one of the two item
 * composables at the end.
 */
package datetimepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import dk.brarono.common.designsystem.theme.OKTheme
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.okbilistkit.R
import evcharging.ui.IntervalPicker
import evcharging.ui.ItemInfo
import evcharging.ui.ItemView
import evcharging.ui.MinimumRatio
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Starts each column at the entry matching selectedDate, and calls updater with indices into
 * itemLists, not into the formatted label lists.
 */
@Composable
fun DayAndTimePicker(
    selectedDate: Date,
    modifier: Modifier = Modifier,
    itemLists: ItemLists = ItemLists.defaultLists(),
    updater: (dateIndex: Int, hourIndex: Int, minuteIndex: Int) -> Unit
) {

    val (inDates, inHours, inMinutes) = itemLists
    val context = LocalContext.current
    // The day comparison used for the "today" label and for the initial date index comes from
    // nd_2.j.
    fun Date.isSameDay(date: Date): Boolean {
        return nd_2.j(this, date)
    }

    val locale = Locale.getDefault() // Get system locale

    // Both formats use the system locale, so labels follow the device language and the word order
    // of the pattern.
    val daySdf = SimpleDateFormat("EEE dd MMM", locale)
    val longYearSdf = SimpleDateFormat("EEE dd MMM yyyy", locale)

    // Holds the current moment, which is read both for the today check and for the current year.
    val calendar = Calendar.getInstance()
    val dates = inDates.map { date ->
        if (date.isSameDay(calendar.time)) {
            context.getString(R.string.day_and_time_picker_today)

        } else {
            val currentYear = calendar.get(Calendar.YEAR) //Gets Current Year
            val dateYear = Calendar.getInstance().apply { this.time = date }
                .get(Calendar.YEAR) //Gets date Year
            // The year is shown only when the date's year is later than the current one, so a date
            // in a past year gets the short format.
            val formatted = if (currentYear < dateYear) {
                longYearSdf.format(date)
            } else {
                daySdf.format(date)
            }
            // Strips periods that some locales put after abbreviations and capitalises each
            // space-separated word, e.g. "tue. 05 mar." becomes "Tue 05 Mar".
            formatted.replace(".", "").split(" ").joinToString(" ") {
                it.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            }
        }
    }


    // Pads to two digits, so 7 becomes "07" and 45 stays "45".
    val hours = inHours.map { String.format(locale, "%02d", it) }
    val minutes = inMinutes.map { String.format(locale, "%02d", it) }


    // Is -1 when no listed date falls on the selected day.
    val initialDateIndex = inDates.indexOfFirst { it.isSameDay(selectedDate) }

    val selectedCalendar = Calendar.getInstance().apply { time = selectedDate }
    // Needs an exact hour match, and is -1 if that hour is missing from the list.
    val initialHourIndex = inHours.indexOfFirst { it == selectedCalendar.get(Calendar.HOUR_OF_DAY) }

    val minuteCalendar = Calendar.getInstance().apply { time = selectedDate }
    val currentMinute = minuteCalendar.get(Calendar.MINUTE)
    // Picks the last minute entry not above the selected minute, e.g. with [0, 15, 30, 45] and
    // minute 37 this is index 2 (30); -1 if every entry is larger.
    val initialMinuteIndex = inMinutes.indexOfLast { it <= currentMinute }

    val cviTypography = OKThemeAccessor.cviTypography
    val textStyle = cviTypography.body.copy(fontSize = 20.sp)
    val paddingBetweenContainer =
        8.dp // The gap or padding between the day and time picker container
    // One row's height follows the text's line height, so a larger font scale also makes the rows
    // taller.
    val itemHeight = with(LocalDensity.current) {
        textStyle.lineHeight.toDp()
    }
    val overlayPadding = 6.dp
    val overlayExtraPadding = 16.dp


    val hoursOverlayPadding = 27.dp
    val hoursOverlayRightSidePadding = 24.dp

    val minutesOverlayRightPadding = 16.dp
    val minutesOverlayRightSidePadding = 0.dp

    // Each picker row is the line height plus 6dp, e.g. a 28dp line gives a 34dp row.
    val overlayHeight = overlayPadding + itemHeight

    val numberOfVisibleItem = 5
    // Five rows plus the 8dp vertical padding on each side, e.g. 16 + 5 × 34 = 186dp.
    val pickerHeight = paddingBetweenContainer * 2 + overlayHeight * numberOfVisibleItem


    // One remembered instance is shared by all three pickers.
    val columnItemRatio = remember {
        MinimumRatio(2)
    }


    val daysOfTheMonthSize = 2
    val hoursSizeOfTheTimeFormat = 2
    // Keyed on the initial index, so a new selectedDate that moves the initial position resets the
    // column's state instead of keeping the old scroll index.
    val daysOfTheMonthIndexState = remember(initialDateIndex) {
        mutableIntStateOf(initialDateIndex)
    }
    val hoursIndexState = remember(initialHourIndex) {
        mutableIntStateOf(initialHourIndex)
    }
    val minutesIndexState = remember(initialMinuteIndex) {
        mutableIntStateOf(initialMinuteIndex)
    }


    val daysOfTheMonthIndex = daysOfTheMonthIndexState.intValue
    val hoursIndex = hoursIndexState.intValue
    val minutesIndex = minutesIndexState.intValue
    // Restarts whenever any of the three indices changes, and reads the current state values
    // inside the effect.
    LaunchedEffect(
        key1 = daysOfTheMonthIndex,
        key2 = hoursIndex,
        key3 = minutesIndex
    ) {
        val dateIndex = daysOfTheMonthIndexState.intValue
        val hourIndex = hoursIndexState.intValue
        val minuteIndex = minutesIndexState.intValue
        // Report only selections that differ from the initial one and point into the lists
        val changed = dateIndex != initialDateIndex ||
            hourIndex != initialHourIndex ||
            minuteIndex != initialMinuteIndex
        // The first composition sends nothing because the indices equal the initial ones.
        // Returning to exactly the initial combination also sends nothing, and a -1 index blocks
        // every report until it becomes valid.
        if (changed &&
            dateIndex in inDates.indices &&
            hourIndex in inHours.indices &&
            minuteIndex in inMinutes.indices
        ) {
            updater(dateIndex, hourIndex, minuteIndex)
        }
    }

    // Children are drawn in order, so the selector band lies under the text and the two fades lie
    // over it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clip(RoundedCornerShape(paddingBetweenContainer))
            .background(OKThemeAccessor.cviColors.surface)
    ) {
        // A full-width band one row high, inset 16dp on both sides, marks the centre row behind
        // the columns.
        Box(
            l5_2.g(
                Modifier.fillMaxWidth().height(overlayHeight)
                    .padding(horizontal = overlayExtraPadding),
                overlayPadding
            )
                .background(OKThemeAccessor.cviColors.selector)
                .align(Alignment.CenterStart) // Overlay centered vertically
        )

        // The caller's modifier goes to this row, not to the rounded outer box.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .fillMaxWidth()
                .height(pickerHeight)
                .padding(vertical = paddingBetweenContainer)
        ) {
            // The date column takes half the width, and its labels are end-aligned toward the time
            // columns after a 16dp start inset that matches the selector band.
            IntervalPicker(
                items = dates,
                itemContent = { item ->
                    FullWidthEndAlignedItem(textStyle, item, Modifier.fillMaxWidth())
                },
                initialIndex = initialDateIndex,
                modifier = Modifier.weight(1f),
                shouldCycleItems = true,
                onIndexUpdate = { daysOfTheMonthIndexState.intValue = it },
                itemHeight = overlayHeight,
                contentAlignment = Alignment.CenterEnd,
                contentPadding = PaddingValues(start = overlayExtraPadding),
                visibleItemsCount = 2,
                columnRatioProvider = columnItemRatio,
                sizeRatio = daysOfTheMonthSize,
                enableInertialHighlight = true
            )

            // Hours and minutes share the other half, split 3:4.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) {
                IntervalPicker(
                    items = hours,
                    itemContent = { item ->
                        CenteredPickerItem(textStyle, item)
                    },
                    modifier = Modifier.weight(3f),
                    initialIndex = initialHourIndex,
                    shouldCycleItems = true,
                    onIndexUpdate = { hoursIndexState.intValue = it },
                    contentPadding = PaddingValues(
                        start = hoursOverlayPadding,
                        end = hoursOverlayRightSidePadding
                    ),
                    visibleItemsCount = 2,
                    columnRatioProvider = columnItemRatio,
                    sizeRatio = hoursSizeOfTheTimeFormat,
                    itemHeight = overlayHeight,
                    enableInertialHighlight = true
                )

                IntervalPicker(
                    items = minutes,
                    itemContent = { item ->
                        CenteredPickerItem(textStyle, item)
                    },
                    modifier = Modifier
                        .weight(4f),
                    initialIndex = initialMinuteIndex,
                    shouldCycleItems = true,
                    onIndexUpdate = { minutesIndexState.intValue = it },
                    contentPadding = PaddingValues(
                        start = minutesOverlayRightSidePadding,
                        end = minutesOverlayRightPadding
                    ),
                    visibleItemsCount = 2,
                    columnRatioProvider = columnItemRatio,
                    sizeRatio = hoursSizeOfTheTimeFormat,
                    itemHeight = overlayHeight,
                    enableInertialHighlight = true
                )
            }
        }

        // Gradient/fade above (matches app background)
        Box(
            Modifier.padding(top = paddingBetweenContainer)
                .fillMaxWidth().height(overlayHeight)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            OKThemeAccessor.cviColors.surface,
                            OKThemeAccessor.cviColors.surface.copy(alpha = 0f)
                        )
                    )
                )
                .align(Alignment.TopCenter)
        )

        // Gradient/fade below (for a tapered look)
        Box(
            Modifier.padding(bottom = paddingBetweenContainer)
                .fillMaxWidth().height(overlayHeight)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            OKThemeAccessor.cviColors.surface.copy(alpha = 0f),
                            OKThemeAccessor.cviColors.surface
                        )
                    )
                )
                .align(Alignment.BottomCenter)
        )
    }


}

/**
 * Draws a centred label scaled as a whole by the picker's per-item scale. Every row except the
 * selected one gets alpha scale / 1.5, e.g. a scale of 0.9 gives alpha 0.6.
 */
@Composable
fun CenteredPickerItem(
    style: TextStyle,
    item: ItemInfo,
    modifier: Modifier = Modifier
) {
    val scale = item.scale
    val isSelected = item.index == item.selectedIndex
    val baseColor = OKTheme.colors.text.primary
    // Items away from the selection are faded out
    val color = if (!isSelected) baseColor.copy(alpha = scale / 1.5f) else baseColor
    ItemView(
        {
            // The cast throws if an item is not a String, and all three columns here pass string
            // lists.
            Text(
                text = item.item as String,
                color = color,
                style = style,
                modifier = Modifier.scale(scale)
            )
        },
        modifier,
        item.spacing,
        null
    )
}

/**
 * Draws an end-aligned label that fills the row width. It changes font size instead of applying a
 * graphic scale, so text shrinks while staying aligned to the end edge, and it fades unselected
 * rows the same way as CenteredPickerItem.
 */
@Composable
fun FullWidthEndAlignedItem(
    style: TextStyle,
    item: ItemInfo,
    modifier: Modifier
) {
    val scale = item.scale
    val isSelected = item.index == item.selectedIndex
    // Scales the style's size, e.g. 20sp at scale 0.8 gives 16sp.
    val fontSize = style.fontSize * scale
    val baseColor = OKTheme.colors.text.primary
    // Items away from the selection are faded out
    val color = if (!isSelected) baseColor.copy(alpha = scale / 1.5f) else baseColor
    ItemView(
        {
            // The explicit fontSize overrides the one inside style, and fillMaxWidth lets
            // TextAlign.End push the text to the row's end.
            Text(
                text = item.item as String,
                color = color,
                fontSize = fontSize,
                style = style,
                textAlign = TextAlign.End,
                modifier = Modifier.fillMaxWidth()
            )
        },
        modifier,
        item.spacing,
        null
    )
}
