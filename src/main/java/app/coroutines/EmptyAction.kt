package app.coroutines

import android.view.View

/**
 * The button action of a list's empty or error state: a click runs the given action, such as
 * reloading the list.
 */
class EmptyAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action()
    }
}
