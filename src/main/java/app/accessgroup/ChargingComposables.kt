package app.accessgroup

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * The charging sheets' shared composable pieces.
 */
object ChargingComposables {
    /** The header's icon-button content: the close icon. */
    val headerIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
