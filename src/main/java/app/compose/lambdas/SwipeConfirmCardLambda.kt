/*
 * Renders a 46 dp card with 7 dp padding, 8 dp rounded corners and a 12 dp shadow with a
 * transparent spot color, filled by a ButtonContentLambda built from the two flags, the box scope
 * and the icon. The AnimatedVisibilityScope argument is not read. The card lambda runs immediately
 * on the composer passed to invoke.
 */
package app.compose.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
class SwipeConfirmCardLambda(val firstFlag: Boolean, val secondFlag: Boolean, val boxScope: BoxScope, val icon: ImageVector) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // A single corner radius serves both the shadow shape and the card shape, so the shadow
        // outline matches the card.
        val value = 8.0f
        val content: @Composable () -> Unit = {
            Card(
                modifier = Modifier
                    .padding(7.dp)
                    .size(46.0.dp)
                    .shadow(
                        elevation = 12.0.dp,
                        shape = RoundedCornerShape(value.dp),
                        spotColor = Color.Transparent
                    ),

                shape = RoundedCornerShape(value.dp)
            ) {
                // The card's content uses the composer that is current at that point rather than
                // the one given to invoke, and passes no change flags.
                ButtonContentLambda(firstFlag, secondFlag, boxScope, icon).invoke(currentComposer, 0)
            }
        }
        // A composable lambda runs as a (Composer, Int) function
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
