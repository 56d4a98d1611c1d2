/*
 * Reuses the message dialog state, but always cancelable, with the title at the start and title
 * padding, bound to the inner-icon message layout.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding5.ViewModelBinding
import dk.brarono.okbilistkit.R

class InnerIconDialog(
        context: Context,
        buttonViewModels: List<DialogButton>?,
        dismissButton: DialogButton,
        innerDrawableId: Int,
        titleString: String?,
        descriptionString: String?
) : MessageDialogViewModel(context, buttonViewModels, dismissButton, true, innerDrawableId, titleString, descriptionString, true, true) {

    override fun bindView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The parent argument is ignored: inflation uses no parent and never attaches, so the
        // caller adds the returned view itself.
        val binding = DataBindingUtil.inflate<ViewModelBinding>(inflater, R.layout.dialog_message_with_inner_icon, null, false)
        val view = binding.root
        binding.viewModel = this
        return view
    }

}
