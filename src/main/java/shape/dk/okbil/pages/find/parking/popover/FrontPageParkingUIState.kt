/*
 * Immutable parking display state whose fields all default to empty, zero or false.
 */
package shape.dk.okbil.pages.find.parking.popover

import androidx.compose.runtime.Immutable

/**
 * Lets Compose skip recomposition when an equal state arrives.
 */
@Immutable
data class FrontPageParkingUIState(
    val title: String = "",
    val subTitle: String = "",
    val progress: Float = 0f,
    val isActiveTransaction: Boolean = false,
    val isAboutToExpire: Boolean = false,
    val vehicleIdentifier: String = "",
)
