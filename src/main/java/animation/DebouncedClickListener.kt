package animation

import android.view.View

/**
 * A click listener that ignores further clicks for 600 ms after a handled click.
 * The enabled state is shared by all instances of this listener.
 */
class DebouncedClickListener(private val onClickAction: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            // Posted before the action runs, so clicks are re-enabled even if the action throws.
            v.postDelayed(reenableRunnable, 600)
            onClickAction(v)
        }
    }

    companion object {
        /**
         * One flag for every instance, so a click on any view blocks all debounced views for 600
         * ms.
         */
        @JvmField
        var enabled = true
        private val reenableRunnable = Runnable { enabled = true }
    }
}
