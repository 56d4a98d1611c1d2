/*
 * Serves as a keyboard action for a text field: when the action fires, it hides the software
 * keyboard, runs onDone, then commits the autofill manager, and skips whichever of the two is
 * null.
 */
package app.compose.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDoneAction(
    val keyboardController: SoftwareKeyboardController?,
    val onDone: () -> Unit,
    val autofillManager: AutofillManager?,
    val mode: Int,
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(scope: KeyboardActionScope) {
        if (mode == 0) {
            keyboardController?.hide()
            onDone.invoke()
            // Commit runs after onDone, so the callback sees the field's state before autofill
            // commits.
            if (autofillManager != null) autofillManager.commit()
        } else {
            keyboardController?.hide()
            onDone.invoke()
            if (autofillManager != null) autofillManager.commit()
        }
    }
}
