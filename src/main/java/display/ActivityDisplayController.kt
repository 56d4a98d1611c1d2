package display

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for the screens of one context.
 */
class ActivityDisplayController(private val context: Context) {

    /**
     * Hides the soft keyboard from focusedView, or from the activity's focused view when there is
     * none. Without force, a keyboard the user opened explicitly stays open.
     */
    fun hideKeyboard(activity: Activity, focusedView: View?, force: Boolean) {
        val view = focusedView ?: activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            if (force) 0 else InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }
}
