/*
 * Shows modal message dialogs for one activity. The content is either a caller-supplied layout
 * bound through data binding or the view a MessageDialogViewModel builds itself. Both show methods
 * follow the same order: dismiss and unregister a still-showing dialog, build a new AlertDialog in
 * the CustomDialog style, wrap it in DialogMetadata, then show and register it only if the
 * activity is not finishing. The dialog and dialogMetadata fields are the shared state, and
 * dismiss() acts on whatever they last held.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding5.MessageWithActionsBinding
import app.ui.common.BaseActivity2
import dialogs.DialogMetadata
import dialogs.DialogRegister
import dialogs.MessageDialogViewModel
import dialogs.ViewBindingHolder
import dk.brarono.okbilistkit.R

/**
 * Keeps at most one dialog at a time. Each show dismisses and unregisters the previous one while
 * it is still showing. Each shown dialog is registered with [dialogRegister] (the session's
 * CardDialogRegister, directly or through AppServices' forwarding sessionService) and unregistered
 * when it goes.
 */
class MessageDialogPresenter(val activity: BaseActivity2, val dialogRegister: DialogRegister) {

    /**
     * Holds the most recently built dialog; nothing here clears it after dismissal, and the next
     * show replaces it.
     */
    var dialog: AlertDialog? = null
    /**
     * Paired with dialog, so register and unregister both receive this same instance.
     */
    var dialogMetadata: DialogMetadata? = null

    /**
     * Unlike the show methods, this makes no isShowing check, so unregister runs whenever metadata
     * exists.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialogMetadata?.let { dialogRegister.unregister(it) }
    }

    fun showMessageDialog(
        messageDialogViewModel: ViewBindingHolder,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        // Local copies let the smart cast on the nullable fields hold for the check below.
        val dialog = this.dialog
        val dialogMetadata = this.dialogMetadata

        // Only a dialog still on screen is dismissed and unregistered; one already gone is simply
        // replaced.
        if (dialog?.isShowing == true) {
            dialog.dismiss()
            dialogMetadata?.let { dialogRegister.unregister(it) }
        }


        val layout = messageDialogViewModel.layoutId

        // Inflated with no parent and attachToParent false, so the root is handed to the builder
        // unattached.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            messageDialogViewModel.inflater,
            layout,
            null,
            false
        )

        // data-binding variable id of the view model
        binding.setVariable(5, messageDialogViewModel)

        val dialogView = binding.root
        // Cancelable only when ready is true; a cancel also calls the dismiss listener with a null
        // dialog, so listeners cannot rely on that argument.
        this.dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(dialogView)
            .setCancelable(messageDialogViewModel.ready)
            .setOnDismissListener(onDismissListener)
            .setOnCancelListener { onDismissListener?.onDismiss(null) }
            .create()


        // The force-unwrap holds because the dialog was assigned just above.
        this.dialogMetadata = DialogMetadata(
            dialog = this.dialog!!,
            host = activity,
            identifier = messageDialogViewModel,
            navController = null
        )

        // On a finishing activity the dialog is neither shown nor registered, though the fields
        // still hold it.
        if (!activity.isFinishing) {
            this.dialog?.show()
            this.dialogMetadata?.let { dialogRegister.register(it) }
        }

        // Runs after show, and also when showing was skipped, using the same ready flag as
        // cancelable.
        this.dialog?.setCanceledOnTouchOutside(messageDialogViewModel.ready)
    }

    fun showMessageDialogWithActions(
        messageDialogViewModel: MessageDialogViewModel,
        useFullScreenWidth: Boolean,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        val dialog = this.dialog
        val dialogMetadata = this.dialogMetadata

        if (dialog?.isShowing == true) {
            dialog.dismiss()
            dialogMetadata?.let { dialogRegister.unregister(it) }
        }

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_message_with_actions,
            null,
            false
        ) as MessageWithActionsBinding

        binding.bindModel(messageDialogViewModel)

        // The dialog content is the view returned by bindView.
        var dialogView: View = messageDialogViewModel.bindView(LayoutInflater.from(activity), null)

        this.dialog = AlertDialog.Builder(activity, R.style.CustomDialog)
            .setView(dialogView)
            .setCancelable(messageDialogViewModel.isCancelable)
            .create()

        val window = this.dialog?.window
        this.dialogMetadata = DialogMetadata(
            dialog = this.dialog!!,
            host = activity,
            identifier = messageDialogViewModel,
            navController = null
        )



        // The cancel callback is attached only when the dialog can be cancelled.
        if (messageDialogViewModel.isCancelable) {
            this.dialog?.setOnCancelListener { messageDialogViewModel.onCancel() }
        }


        if (useFullScreenWidth) {
            // anchor the dialog to the bottom, 86dp above the edge
            val layoutParams = window?.attributes
            layoutParams?.gravity = Gravity.BOTTOM
            // Converts 86dp to pixels; at density 2.0 this is 172px above the bottom edge.
            layoutParams?.y = (86 * activity.resources.displayMetrics.density).toInt()
            window?.attributes = layoutParams
        }

        if (!activity.isFinishing) {
            this.dialog?.show()
            this.dialogMetadata?.let { dialogRegister.register(it) }
        }

        // Set only when given, and after showing, whereas showMessageDialog passes its listener to
        // the builder.
        if (onDismissListener != null) {
            this.dialog?.setOnDismissListener(onDismissListener)
        }
    }
}
