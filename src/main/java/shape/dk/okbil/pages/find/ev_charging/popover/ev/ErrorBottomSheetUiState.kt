/*
 * Holds what the error bottom sheet shows: the EV source, whether the sheet is visible and the
 * error code, which by default is hidden with an empty code.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.ev

import androidx.compose.runtime.Immutable
import dk.brarono.evcharging.shared.entities.EVSource

@Immutable
data class ErrorBottomSheetUiState(

    internal val source: EVSource,

    val showErrorBottomSheet: Boolean = false,
    val errorCode: String = "",

) {

    override fun toString(): String =
        "ErrorBottomSheetUiState(source=$source, showErrorBottomSheet=$showErrorBottomSheet, errorCode=$errorCode)"

}
