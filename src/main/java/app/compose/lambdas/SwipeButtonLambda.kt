/*
 * Draws content chosen by kind, casting target and scope to what each branch needs. Kind 0 draws a
 * 60 dp tall, full-width box with 12 dp rounded corners, filled with the packed background color
 * and shifted by a SwipeableState's offset. Kind 1 passes the parking area, the color and the
 * animated visibility scope to physicalIdLabel. Any other kind fills the parent box with the color
 * and with a shimmer brush obtained by calling scope. Both drawn branches run their content at
 * once on the given composer.
 */
package app.compose.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwipeableState
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import shape.dk.okbil.pages.find.parking.popover.minimap.physicalIdLabel

@Suppress("UNCHECKED_CAST")
class SwipeButtonLambda(val target: Any, val background: Long, val kind: Int) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        return when (kind) {
            0 -> {
                val state = target as SwipeableState<*>
                val content: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .offset(remember(state) { SwipeOffsetLambda(state, 1) })
                            .clip(shape = RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .background(color = Color(background.toULong()))
                    )
                }
                // A composable lambda runs as a (Composer, Int) function
                (content as (Composer, Int) -> Unit)(composer, 0)
                Unit
            }
            1 -> {
                physicalIdLabel(target as ParkingAreaProtocol, background, scope as AnimatedVisibilityScope, composer, changed)
            }
            else -> {
                // In this branch scope is a function producing the brush rather than a layout
                // scope, and it is called each time the content runs.
                val shimmerBrush = scope as () -> Any?
                val boxScope = target as BoxScope
                // matchParentSize exists only on BoxScope, which is why the modifier chain is
                // built inside with(boxScope); the solid color is painted first and the brush on
                // top of it.
                val content: @Composable () -> Unit = {
                    Box(
                        modifier = with(boxScope) {
                            l5_2.g(Modifier.padding(top = 2.dp), 4)
                                .background(color = Color(background.toULong()))
                                .background(brush = shimmerBrush() as Brush)
                                .matchParentSize()
                        }
                    )
                }
                (content as (Composer, Int) -> Unit)(composer, 0)
                Unit
            }
        }
    }
}
