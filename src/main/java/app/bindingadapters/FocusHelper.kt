package app.bindingadapters

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.bindings.AppContext

/**
 * What follows a text field giving up its focus on the keyboard's action (the card settings
 * fields): the soft keyboard of the current activity closes.
 */
object FocusHelper {
    @JvmStatic
    fun onFocusCleared() {
        val activity = AppContext.currentActivity.get() ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
