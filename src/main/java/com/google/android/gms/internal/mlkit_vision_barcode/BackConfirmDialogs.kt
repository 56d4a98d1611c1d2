package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.ui.common.BaseActivity2
import dialogs.DialogButton
import dialogs.DialogRegister
import dialogs.MessageDialogViewModel
import dk.ok.android.obrono.R

/**
 * Asks whether the user really wants to leave a step that would lose what was entered. Cancel only
 * closes the dialog; leave closes it and runs onLeave. Shown on the current activity; with none on
 * screen there is nothing to ask on, and the step stays.
 */
object BackConfirmDialogs {
    fun show(context: Context, dialogRegister: DialogRegister, onLeave: () -> Any?) {
        val activity = AppContext.currentActivity.get() as? BaseActivity2 ?: return
        val presenter = MessageDialogPresenter(activity, dialogRegister)
        val cancelButton = DialogButton(context, { presenter.dismiss() }, context.getString(R.string.cancel), false)
        val leaveButton = DialogButton(context, {
            presenter.dismiss()
            onLeave()
        }, context.getString(R.string.back_confirm_leave), true)
        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                context,
                listOf(cancelButton, leaveButton),
                null,
                true,
                0,
                context.getString(R.string.are_you_sure),
                context.getString(R.string.back_confirm_message),
                false,
                true
            ),
            false,
            null
        )
    }
}
