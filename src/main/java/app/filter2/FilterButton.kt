/*
 * Draws a 35dp circular clickable filter button with a ripple and a 25dp icon centred inside it.
 * The icon depends on a boolean. FilterButtonForState reads that boolean from the view model's
 * currentFilterIsDefault stream and forwards the click callback.
 */
package app.filter2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.adapters.adapt
import dk.ok.android.obrono.R
import ev.filter.ui.BrameZaViewModel

@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    state: Boolean
) {

    // Remembered so the same interaction source, and its ripple state, survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .size(35.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(25.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    id = if(state) {
                        R.drawable.icon_navigation_filter_default
                    } else {
                        R.drawable.icon_navigation_filter_active_ev
                    }
                ),
                contentDescription = ""
            )
        }
    }
}

@Composable
fun FilterButtonForState(state: BrameZaViewModel, onClick: () -> Unit){
    // The initial value is false, so the active icon shows until the first value is collected.
    // Collection pauses while the lifecycle is below started.
    FilterButton(
        state = state.currentFilterIsDefault
            .adapt()
            .collectAsStateWithLifecycle(initialValue = false).value,
        onClick = onClick
    )
}
