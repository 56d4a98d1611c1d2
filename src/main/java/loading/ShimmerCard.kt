package loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * A loading module's placeholder card, every part painted with the moving shimmer [brush]: a
 * title bar, a shorter line under it and the card's body (the three ShimmerCardLambda shapes).
 */
@Composable
fun ShimmerCard(brush: Brush, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ShimmerCardLambda(brush, 0)(this)
        Row(verticalAlignment = Alignment.CenterVertically) {
            ShimmerCardLambda(brush, 1)(this)
        }
        Box(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            ShimmerCardLambda(brush, 2)(Modifier)
        }
    }
}
