/*
 * Draws a 15 dp wide, full-height background slot behind one chart position. The slot is tinted
 * Grey100 when that position's bar is marked primary or secondary. The end-date check uses the
 * chartData given to the constructor, while the mark check uses the chartUIData argument.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

class ChargePriceBarSlot(private val chartData: ChartUiData) {

  @Composable
  operator fun invoke(
    chartUIData: ChartUiData,
    position: Int,
    isSelectedCalendar: Boolean,
  ) {

    // When the calendar is selected or no end date is set, the plain background is used whatever
    // the marks say.
    val color = if (isSelectedCalendar || chartData.endDate == null) {
      OKTheme.colors.palette.background
    } else {
      // For example, with the calendar not selected, an end date set and a secondary mark at
      // position 3, the slot is Grey100. position must be a valid index into barData.
      if (chartUIData.barData[position].mark.isPrimary ||
        chartUIData.barData[position].mark.isSecondary
      ) {
        OKTheme.appCviColors.Grey100

      } else OKTheme.colors.palette.background

    }

    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {

      Box(
        modifier = Modifier
          .fillMaxHeight()
          .width(15.dp)
          .background(color)
      )
    }
  }
}
