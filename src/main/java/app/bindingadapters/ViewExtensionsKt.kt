/*
 * Small View extensions for binding: visibility, dp margins, touch swallowing and a 300 ms fade.
 * The margin setters cast layoutParams to MarginLayoutParams, so the view must already have params
 * of that kind. Assigning layoutParams back is what requests a new layout.
 */
@file:JvmName("ViewExtensionsKt")

package app.bindingadapters

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomappbar.a_2
import ui.animation.ConsumeTouchListener

fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setBottomMarginDp(bottomMarginDp: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Truncates when converting, so 5 dp at density 1.5 gives 7 px.
    params.bottomMargin = (bottomMarginDp * context.resources.displayMetrics.density).toInt()
    layoutParams = params
}

fun View.consumeTouchEvents() {
    setOnTouchListener(ConsumeTouchListener())
}

/**
 * Responsible to create fade in/out animation
 */
fun View.fadeVisibility(visible: Boolean) {
    if (!visible) {
        animate().alpha(0.0f).setDuration(300L)
            .withEndAction(a_2(this, 2))
    } else {
        // Alpha is reset to 0 before showing, so the fade always starts from transparent, even if
        // the view was already visible.
        alpha = 0.0f
        visibility = View.VISIBLE
        animate().alpha(1.0f).setDuration(300L).withEndAction(a_2(this, 3))
    }
}

fun View.setMarginEndDp(marginEndDp: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.marginEnd = (marginEndDp * context.resources.displayMetrics.density).toInt()
    layoutParams = params
}

fun View.setTopMarginDp(topMarginDp: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = (topMarginDp * context.resources.displayMetrics.density).toInt()
    layoutParams = params
}
