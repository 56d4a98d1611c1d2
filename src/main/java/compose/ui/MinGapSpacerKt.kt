/*
 * Draws an empty gap 12 dp wide to space out neighbouring items in a row.
 */
@file:JvmName("MinGapSpacerKt")

package compose.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MinGapSpacer() {
    // Only the width is set, so the spacer adds no height of its own.
    Spacer(Modifier.width(12.dp))
}
