/*
 * Draws one hour label of the horizontal chart. TimeSelectorBarLabelHorizontal stacks a row, sized
 * by the caller's modifier, above an empty 4 dp row. HorizontalBarLabel fills that first row with
 * a box whose width in dp comes from the price parameter. Inside the box sits either centred 12 sp
 * text or a spacer, so a hidden label takes the same space as a shown one and its neighbours do
 * not shift.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun TimeSelectorBarLabelHorizontal(
    modifier: Modifier,
    label: String,
    price: Float,
    priceColor: Color,
    isSelectedOrTenth: Boolean,
    isVisible: Boolean
) {
    // The outer Column takes a bare Modifier, and the caller's modifier goes to the inner Row, so
    // a height set by the caller sizes only the label row; the 4 dp row adds to it.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            HorizontalBarLabel(label, price, priceColor, isSelectedOrTenth, isVisible)
        }
        // This empty row only reserves a 4 dp gap under the label.
        Row(
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {}
    }
}

@Composable
internal fun HorizontalBarLabel(
    text: String,
    price: Float,
    priceColor: Color,
    isSelectedOrTenth: Boolean,
    isVisible: Boolean
) {
    // Uses the caller's colour when highlighted and the theme's secondary text colour otherwise.
    val itemColor = if (isSelectedOrTenth) priceColor else OKTheme.colors.text.secondary
    Row(
        modifier = Modifier
            .width(price.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isVisible) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = text,
                textAlign = TextAlign.Center,
                style = OKTheme.cviTypography.caption.copy(
                    color = itemColor,
                    fontSize = 12.sp
                )
            )
        } else {
            // Fills the same fixed-width box, so hidden labels keep the column spacing the same as
            // shown ones.
            Spacer(modifier = Modifier.fillMaxSize())
        }
    }
}
