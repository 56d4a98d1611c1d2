/*
 * A () -> Dp function that yields a zero width on every call.
 */
package dk.brarono.microonboarding.finished

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ZeroDpProvider : () -> Dp {

    // Returns 0 dp.
    override fun invoke(): Dp = 0.dp
}
