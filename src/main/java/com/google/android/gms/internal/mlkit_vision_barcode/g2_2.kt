package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * The app's own change-warning dialog (placed in this package by the shrinker): the wash and
 * charging checkouts ask with it before a vehicle or payment method change drops something.
 */
object g2_2 {
    /**
     * Shows [message] on [activity] with a keep button ([cancelLabel], runs [onCancel]) and a change
     * button ([confirmLabel], runs [onConfirm]); each closes the dialog first. It can't be dismissed
     * otherwise, so one of the two always runs. Returns the presenter that shows it.
     */
    @JvmStatic
    fun a(
        context: Context,
        activity: BaseActivity,
        message: String,
        confirmLabel: String,
        cancelLabel: String,
        onConfirm: Function0<*>,
        onCancel: Function0<*>
    ): MessageDialogPresenter {
        val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
        val keepButton = DialogButton(context, {
            presenter.dismiss()
            onCancel.invoke()
        }, cancelLabel, false)
        val changeButton = DialogButton(context, {
            presenter.dismiss()
            onConfirm.invoke()
        }, confirmLabel, true)
        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(context, listOf(keepButton, changeButton), null, false, 0, null, message, false, true),
            false,
            null
        )
        return presenter
    }
}
