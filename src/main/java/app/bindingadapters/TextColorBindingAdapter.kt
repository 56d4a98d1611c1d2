package app.bindingadapters

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Text colours set from bindings, by colour resource id.
 */
object TextColorBindingAdapter {

    /**
     * Id 0 means no colour was computed, and the current text colour stays.
     */
    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.context, colorRes))
        }
    }
}
