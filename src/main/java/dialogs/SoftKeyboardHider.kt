package dialogs

import androidx.fragment.app.DialogFragment
import app.ui.common.BaseActivity2
import display.ActivityDisplayController
import java.lang.ref.WeakReference

// Utility class to allow for hiding the softkeyboard outside of an Activity context (i.e.: when dealing with dialogs)
class SoftKeyboardHider(
    private val activity: BaseActivity2,
    private val keyboardHelper: ActivityDisplayController
) : CardItemState {
    /**
     * Held weakly so this object does not keep a dismissed fragment alive. If the reference is
     * cleared or there is no dialog, a null focus view is passed.
     */
    var fragmentRef: WeakReference<DialogFragment>? = null

    fun hideSoftKeyboard(force: Boolean) {
        val dialog = fragmentRef?.get()?.dialog
        val currentFocus = dialog?.currentFocus
        keyboardHelper.hideKeyboard(
            activity,
            currentFocus,
            force
        )
    }
}
