/*
 * Holds the header's three text values, each defaulting to empty.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import androidx.compose.runtime.Stable

@Stable
data class EVTeldeTraUiState(
    val title: String = "",
    val subtitle: String = "",
    val subtitle2: String = "",
)
