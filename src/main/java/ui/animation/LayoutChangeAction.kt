package ui.animation

import android.view.View

/**
 * Runs [action] on the view's next layout, once: the listener removes itself before running it.
 * [kind] is the case the shrinker gave this listener; the QR input field's layout action is case 1.
 */
class LayoutChangeAction(private val action: (View) -> Unit, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        action(view)
    }
}
