/*
 * Holds the observable state of one dialog button: the action it runs, its label, its colours, and
 * busy and clickable flags. Each constructor resolves colour resources through the given context
 * into plain colour ints at construction time.
 */
package dialogs

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import dk.brarono.okbilistkit.R

class DialogButton {
    var action: ButtonAction? = null
    var label: String? = null
    val titleColor = ObservableInt()
    val busy = ObservableBoolean()
    val clickable = ObservableBoolean(true)
    val backgroundColor = ObservableInt()
    val borderColor = ObservableInt()

    /**
     * Leaves every colour at 0, the ObservableInt default, and the action and label null.
     */
    constructor()

    constructor(context: Context, action: ButtonAction?, label: String?, isRed: Boolean) {
        this.action = action
        this.label = label
        backgroundColor.set(ContextCompat.getColor(context, R.color.white))
        borderColor.set(ContextCompat.getColor(context, R.color.border_color))
        // A red title marks the button; any other button gets the normal dialog text colour.
        if (isRed) {
            titleColor.set(ContextCompat.getColor(context, R.color.dialog_text_red))
        } else {
            titleColor.set(ContextCompat.getColor(context, R.color.dialog_text_normal))
        }
    }

    // The Int argument is not used.
    constructor(context: Context, action: ButtonAction?, label: String?, isGreen: Boolean, marker: Int) {
        this.action = action
        this.label = label
        backgroundColor.set(ContextCompat.getColor(context, R.color.white))
        borderColor.set(ContextCompat.getColor(context, R.color.border_color))
        titleColor.set(ContextCompat.getColor(context, R.color.dialog_text_normal))
        // The title colour is set to normal first and then overwritten here whenever isGreen is
        // true.
        if (isGreen) {
            titleColor.set(ContextCompat.getColor(context, R.color.dialog_text_green))
        } else {
            titleColor.set(ContextCompat.getColor(context, R.color.dialog_text_normal))
        }
    }

    /**
     * Only the title colour is set here, so the background and border colours stay 0.
     */
    constructor(context: Context, action: ButtonAction?, label: String?, @ColorRes color: Int) {
        this.action = action
        this.label = label
        titleColor.set(ContextCompat.getColor(context, color))
    }
}
