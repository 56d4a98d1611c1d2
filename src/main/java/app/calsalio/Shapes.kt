/*
 * Rounds only the top two corners, by 16 dp; the onboarding sheet is clipped with it.
 */
package app.calsalio

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val cornerShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 16.dp,
)
