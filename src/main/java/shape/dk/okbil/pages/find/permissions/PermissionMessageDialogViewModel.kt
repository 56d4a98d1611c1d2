/*
 * Keeps the base message dialog's buttons, icon, text, cancel and padding settings, and changes
 * only the layout it inflates. bindView inflates the location permission dialog layout through
 * data binding and sets this view model as the binding's variable, so the layout reads its state
 * from this object.
 */
package shape.dk.okbil.pages.find.permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding5.ListItemBinding2
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.okbilistkit.R

internal class PermissionMessageDialogViewModel(context: Context,
                                                buttons: List<DialogButton>
                                                , dismissButton: DialogButton
                                                , isCancelable: Boolean, dialogDrawableResource: Int
                                                , titleStringResource: String
                                                , descriptionStringResource: String,
                                                extraPaddingTop: Boolean,
                                                setTitlePadding: Boolean) : MessageDialogViewModel(context, buttons, dismissButton, isCancelable, dialogDrawableResource, titleStringResource, descriptionStringResource, extraPaddingTop, setTitlePadding) {

    override fun bindView(inflater: LayoutInflater, container: ViewGroup?): View {

        // attachToRoot is false, so the caller decides where the returned view is added.
        val binding = DataBindingUtil.inflate<ListItemBinding2>(inflater, R.layout.location_permission_dialog_message, container, false)
        val bindedView = binding.root
        binding.setViewModel(this)
        return bindedView
    }

}
