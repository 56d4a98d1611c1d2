/*
 * Supplies column content chosen by kind: kind 0 draws a swipe-arrow icon with 12 dp horizontal
 * and 15 dp vertical padding, tinted with the color packed in tint. Any other kind hands tint, the
 * column scope, the composer and the change flags to availabilityStatusCardContent. The icon
 * lambda is run at once against the given composer.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.availabilityStatusCardContent

@Suppress("UNCHECKED_CAST")
class IconBoxLambda(val tint: Long, val kind: Int) : Function3<ColumnScope, Composer, Int, Any?> {
    /**
     * tint holds a packed Color value, and toULong restores the unsigned bits that the Color
     * constructor expects.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Any? {
        return when (kind) {
            0 -> {
                val content: @Composable () -> Unit = {
                    Icon(
                        painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_button_swipe_arrow),
                        modifier = Modifier.padding(12.dp, 15.dp),
                        contentDescription = "",
                        tint = Color(tint.toULong())
                    )
                }
                // A composable lambda runs as a (Composer, Int) function
                (content as (Composer, Int) -> Unit)(composer, 0)
                // Kind 0 always returns Unit, while the other branch returns whatever
                // availabilityStatusCardContent returns.
                Unit
            }
            else -> {
                availabilityStatusCardContent(tint, scope, composer, changed)
            }
        }
    }
}
