package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The extra-large gap (24 dp) between a header's leading content and its title. */
@Composable
fun XlSpacer() {
    Spacer(Modifier.size(24.dp))
}
