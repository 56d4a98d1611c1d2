package navigation

import android.app.Activity
import app.bindings.AppContext
import dialogs.CardDialogRegister
import dialogs.DialogRegister
import java.util.WeakHashMap

/**
 * Keeps one dialog register per activity, so that the flows started over an activity see the
 * dialogs already shown on it; [currentContext] gives the register of the current activity.
 */
object NavigationRegistry {
    private val registers = WeakHashMap<Activity?, DialogRegister>()

    fun currentContext(): DialogRegister {
        val activity = AppContext.currentActivity.get()
        return synchronized(registers) {
            registers.getOrPut(activity) { CardDialogRegister() }
        }
    }
}
