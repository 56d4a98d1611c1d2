/*
 * Draws a loading placeholder for the messages section: a white, shadowed column 184 dp tall that
 * contains a LoadingShimmerEffect. A separate shimmer lambda lays out a full-width block 124 dp
 * tall, followed by a padded column of text-sized bars, and paints each with the brush it
 * receives. The brush is passed as a function, so each block calls it for its own background.
 */
package shape.dk.okbil.pages.frontpage.foryou

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.advancedShadow
import ui2.LoadingShimmerEffect

// Shimmer placeholder drawn while the messages are loading
internal val messagesLoadingShimmer: @Composable (shimmerBrush: () -> Brush) -> Unit = { shimmerBrush ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(shimmerBrush())
    )
    Column(
        modifier = Modifier.padding(8.dp)
    ) {
        // Two bars 13 dp tall, the first full width and the second 100 dp wide, separated by an 8
        // dp spacer inside the column's 8 dp padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(13.dp)
                .g(2f)
                .background(shimmerBrush())
        )

        VSpacer(8.dp)

        Box(
            modifier = Modifier
                .width(100.dp)
                .height(13.dp)
                .g(2f)
                .background(shimmerBrush())
        )
    }
}

@Composable
fun MessagesLoading(
    modifier: Modifier = Modifier
) {
    val elevation = OKTheme.shadows


    // The caller's modifier comes first, then shadow, fixed 184 dp height and white background, in
    // that order.
    Column(
        modifier = modifier
            .advancedShadow(elevation.Level2)
            .height((184).dp)
            .g((10))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoadingShimmerEffect {
        }
    }
}
