/*
 * Wraps the generated binding's inflate call as a three-argument function, so code expecting a
 * (LayoutInflater, parent, attach) factory can create dialog action button bindings.
 */
package animation

import android.view.LayoutInflater
import android.view.ViewGroup
import dk.brarono.common.ui.layouts.databinding.ItemDialogMessageActionButtonBinding

object DialogMessageActionButtonInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemDialogMessageActionButtonBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemDialogMessageActionButtonBinding {

        return ItemDialogMessageActionButtonBinding.inflate(p1, p2, p3)

    }

}
