package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R

/**
 * The inside of the availability status circle: the 17 dp EV icon centred in the card, tinted
 * with [tint] (packed Color bits).
 */
@Suppress("UNCHECKED_CAST")
fun availabilityStatusCardContent(tint: Long, scope: ColumnScope, composer: Composer, changed: Int) {
    val content: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.icon_ev),
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                tint = Color(tint.toULong()),
            )
        }
    }
    // A composable lambda with a receiver runs as a (receiver, Composer, Int) function
    (content as (ColumnScope, Composer, Int) -> Unit)(scope, composer, changed)
}
