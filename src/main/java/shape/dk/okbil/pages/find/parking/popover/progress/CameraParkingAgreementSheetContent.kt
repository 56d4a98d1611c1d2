package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The camera-parking agreement sheet's content as its ColumnScope body runs it, composed on the
 * caller's [composer]: CameraParkingAgreementContent with the four buttons' callbacks in its own
 * parameter order.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun invokeBottomSheetContent(
    isLoggedIn: Boolean,
    onDismiss: () -> Unit,
    onLaterClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onAddAgreementClicked: () -> Unit,
    scope: ColumnScope,
    composer: Composer,
    changed: Int
) {
    val content: @Composable () -> Unit = {
        CameraParkingAgreementContent(isLoggedIn, onDismiss, onLaterClicked, onLoginClicked, onAddAgreementClicked)
    }
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
