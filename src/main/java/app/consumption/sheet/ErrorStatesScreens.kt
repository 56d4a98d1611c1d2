/*
 * Compose pieces for a consumption sheet's empty and error states. EmptyChartScreen layers a
 * localized empty message and a row of faint placeholder bars inside one Box. ErrorScreen places
 * that same empty view inside a colored, height-limited panel. TryAgainButton is a separate
 * tappable label. All three receive the same event callback, and only TryAgainButton sends
 * anything through it, emitting ReloadCurrentSheet when tapped.
 */
package app.consumption.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.chart.ui.Chart
import app.consumption.action.BrareRixAction as Event
import app.consumption.action.ReloadCurrentSheet
import app.chart.ui.ChartBounds
import app.theme.AppFonts
import dk.brarono.common.designsystem.theme.OKTheme
import chart.bar.Bar
import chart.bar.BarChartData
import dk.ok.android.obrono.R
import dk.brarono.chartskit.data.ChartType

@Composable
fun EmptyChartScreen(events: (Event) -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box puts the text column and the chart at the same top-start origin. Because the
        // Chart is composed later, it is drawn above the text.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {


            // A fixed 540dp height with SpaceAround keeps the single message vertically centered
            // in that area, whatever size the chart takes.
            Column(
                modifier = Modifier
                    .fillMaxWidth().height(540.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.empty_statistics),
                    style = TextStyle(
                        color = OKTheme.colors.semantic.Slate,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.primaryFamily
                    )
                )
            }
            // Placeholder bars drawn faded behind the empty-state text
            val bars = arrayListOf(
                Bar(27f, Color.White.copy(alpha = 0.2f), "100", ""),
                Bar(47f, Color.White.copy(alpha = 0.2f), "100", ""),
                Bar(77f, Color.White.copy(alpha = 0.2f), "100", ""),
                Bar(100f, Color.White.copy(alpha = 0.2f), "100", ""),
                Bar(22f, Color.White.copy(alpha = 0.2f), "100", ""),
                Bar(77f, Color.White.copy(alpha = 0.2f), "100", ""),
            )

            // Bounds of 0 to 100 match the bar values, so the 100f bar spans the full range and
            // the 27f bar about a quarter of it.
            val chartData =
                BarChartData(bars, ChartBounds(0f, 100f))

            Chart(
                chartData, ChartType.EMPTY, "", Color.White, Color.White
            )
        }
    }
}

@Composable
fun ErrorScreen(
    color: Color,
    events: (Event) -> Unit
) {
    // Background comes before the size and padding, so the color fills the whole panel, including
    // the 64dp top band. fillMaxHeight(0.6f) limits the panel to 60% of the parent's height, for
    // example 480dp of an 800dp slot.
    Column(
        modifier = Modifier
            .background(color)
            .fillMaxHeight(0.6f)
            .padding(top = 64.dp)
    ) {
        // The inner padding is 24dp at the start, 25dp on top, 24dp at the bottom and none at the
        // end, so the content can run to the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 25.dp, end = 0.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmptyChartScreen(events)
        }
    }
}


@Composable
fun TryAgainButton(events: (Event) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The faint white fill has 4dp rounded corners. Clickable comes after background, so the
        // whole tinted box is the touch target.
        Box(modifier = Modifier
            .background(
                Color.White.copy(alpha = 0.2f),
                RoundedCornerShape(4.dp)
            )
            .clickable {
                // The reload request goes out through the caller's callback; this composable holds
                // no state and does not reload anything itself.
                events(ReloadCurrentSheet)
            },
            contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(dk.brarono.okbilistkit.R.string.try_again),
                modifier = Modifier.Companion.padding(horizontal = 14.dp, vertical = 8.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.primaryFamily
                )
            )
        }
    }
}
