/*
 * Draws EVIcon centered in a 38dp square and anchors a caller-supplied ear composable to the
 * top-start corner.
 */
package ui.compose.resources

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun EVIconWithEar(ear: @Composable () -> Unit) {
    Box(
            Modifier.size(38.dp),
            contentAlignment = Alignment.Center
    ) {
        EVIcon()
        // Box draws its children in order, so this ear, declared after EVIcon, is drawn over the
        // icon.
        Box(Modifier.align(Alignment.TopStart), contentAlignment = Alignment.TopStart) {
            ear.invoke()
        }
    }
}
