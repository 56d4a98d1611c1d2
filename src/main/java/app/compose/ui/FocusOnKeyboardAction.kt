/*
 * Keyboard action that moves focus to the given requester; every kind value, listed or not, ends
 * in the same requestFocus call.
 */
package app.compose.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

internal class FocusOnKeyboardAction(
    private val focusRequester: FocusRequester,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0, 1, 2, 3 -> focusRequester.requestFocus()
            else -> focusRequester.requestFocus()
        }
    }
}
