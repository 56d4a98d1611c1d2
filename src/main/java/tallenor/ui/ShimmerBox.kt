package tallenor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import ui2.LoadingShimmerEffect

/**
 * One placeholder block of a loading layout: a [shape]d box the size [modifier] gives it, filled
 * with the theme's moving shimmer.
 */
@Composable
internal fun ShimmerBox(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(6.dp),
) {
    LoadingShimmerEffect { brush ->
        Box(
            modifier = modifier
                .clip(shape)
                .background(brush()),
        )
    }
}
