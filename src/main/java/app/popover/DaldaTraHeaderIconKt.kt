/*
 * Draws an optional round header icon pinned to the top center of the enclosing box: a 70 dp
 * circular card with a 10 dp shadow holds a 56 dp constraint layout that centers a 28 dp icon.
 * Nothing is composed when showHeaderIcon is false.
 */
package app.popover

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
internal fun BoxScope.DaldaTraHeaderIcon(state: DaldaTraHeaderIconState) {
    if (state.showHeaderIcon) {
        // The shadow uses the same circle shape as the card so it follows the round outline.
        Card(
            modifier =
                Modifier
                    .size(70.dp)
                    .align(Alignment.TopCenter)
                    .shadow(10.dp, CircleShape),
            shape = CircleShape,
            backgroundColor = colorResource(state.backgroundColorRes),
        ) {
            ConstraintLayout(
                modifier =
                    Modifier.size(56.dp),
            ) {
                val icon = createRef()
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(
                    modifier =
                        Modifier.constrainAs(icon) {
                            centerTo(parent)
                        }.size(28.dp),
                    painter = painterResource(id = state.headerIconDrawableResource),
                    contentDescription = null,
                )
            }
        }
    }
}
