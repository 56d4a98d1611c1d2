package dk.brarono.evcharging.search

import androidx.compose.runtime.Immutable

/**
 * Marked immutable so Compose treats a passed mode as never changing.
 */
@Immutable
enum class EVSearchButtonMode {
    /** Search button is visible and in "idle" mode */
    Idle,

    /** Search button is visible and loaded */
    Loaded,

    /** Search button is not visible */
    Hidden
}
