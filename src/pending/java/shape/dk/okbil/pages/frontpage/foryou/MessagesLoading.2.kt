package shape.dk.okbil.pages.frontpage.foryou

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import shadow.advancedShadow
import shimmer.LoadingShimmerEffect

/**
 * Placeholder card shown while messages load, with a fixed height of 184dp.
 */
@Composable
fun MessagesLoading(
    modifier: Modifier = Modifier
) {
    val elevation = OKTheme.shadows


    // Modifiers apply in order. The background is added last, after the shadow, height and g, so
    // it fills only the area those leave.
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
