package app.login3

import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import app.action.EventDispatcher
import app.bindings.AppContext

/**
 * What a login step's header button asks of the screen in front, sent through
 * EventDispatcher.dispatchAction.
 */
sealed interface StepAction

/** A back press, as the system back key gives it. */
data object BackPressAction : StepAction

/** The next back press first hides the soft keyboard. */
data object HideSoftKeyboardOnNextBackPressAction : StepAction

private var hideSoftKeyboardOnNextBackPress = false

/**
 * Carries out the action on the activity in front. With no activity in front a back press has
 * nothing to act on.
 */
fun EventDispatcher.dispatchAction(action: StepAction) {
    when (action) {
        HideSoftKeyboardOnNextBackPressAction -> hideSoftKeyboardOnNextBackPress = true
        BackPressAction -> {
            val activity = AppContext.activity.get() as? ComponentActivity ?: return
            if (hideSoftKeyboardOnNextBackPress) {
                hideSoftKeyboardOnNextBackPress = false
                activity.currentFocus?.let { view ->
                    activity.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
