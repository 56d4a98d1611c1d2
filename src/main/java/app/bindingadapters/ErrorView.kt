/*
 * Data-binding adapters that pass resource ids and a click listener from layout attributes onto an
 * ErrorView.
 */
package app.bindingadapters

import android.view.View
import androidx.databinding.BindingAdapter
import dk.brarono.common.ui.layouts.ui.ErrorView

@BindingAdapter("resImage")
fun setImageRes(view: ErrorView, img: Int) {
    view.setImageResource(img)
}

@BindingAdapter("title")
fun setTitleRes(view: ErrorView, titleId: Int) {
    // 0 is not a valid resource id, so it leaves the current title untouched. The button text
    // follows the same rule.
    if (titleId != 0) {
        view.setTitle(titleId)
    }
}

@BindingAdapter("buttonText")
fun setButtonTextRes(view: ErrorView, buttonTextId: Int) {
    if (buttonTextId != 0) {
        view.setButtonText(buttonTextId)
    }
}

@BindingAdapter("onButtonClickListener")
fun setOnButtonClickListener(view: ErrorView, onClickListener: View.OnClickListener?) {
    // A null listener (no model bound yet) removes the click handler.
    view.setOnButtonClicked(onClickListener)
}
