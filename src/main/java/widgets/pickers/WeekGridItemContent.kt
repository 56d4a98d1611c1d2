/*
 * Supplies the content for one week cell in a grid, with the week title stacked over its date
 * range and both centred.
 */
package widgets.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import calendar.model.WeekItem

/**
 * Returns a composable lambda rather than being composable itself, so it can be built outside
 * composition and invoked inside the caller's layout; the caller picks both colours for each cell.
 */
fun weekGridItemContent(
    item: WeekItem,
    textColor: Color,
    subtitleColor: Color
): @Composable () -> Unit = {

    Column(
        Modifier.padding(4.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = item.title,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(color = textColor, fontWeight = FontWeight.Medium, fontFamily = AppFonts.Primary))

        // The date range uses a smaller font and its own colour, so it reads as a subtitle under
        // the title.
        Text(
            text = item.dateInterval, fontSize = 10.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(color = subtitleColor, fontWeight = FontWeight.Medium, fontFamily = AppFonts.Primary))
    }
}
