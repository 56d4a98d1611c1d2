package dk.brarono.common.designsystem.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** Vector icons of the design system. */
object OKIcons {
    /** Magnifier shown at the start of a search field. */
    val I26: ImageVector get() = Icons.Filled.Search

    /** Thin cross of a clear or close button. */
    val CloseLight: ImageVector get() = Icons.Outlined.Close
}
