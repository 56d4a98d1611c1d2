/*
 * Composable that adds a fixed 20 dp horizontal gap, meant for a horizontal layout such as a row.
 */
@file:JvmName("FakeScrollSpacerKt")

package app.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun fakeScrollSpacer() {
    // Only the width is set, so the spacer's height stays zero and it never makes its row taller.
    Spacer(Modifier.width(20.dp))
}
