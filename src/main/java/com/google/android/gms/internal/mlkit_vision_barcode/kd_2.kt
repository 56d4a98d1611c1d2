package com.google.android.gms.internal.mlkit_vision_barcode

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import alerts.ResetPasswordAlerts
import app.bindings.AppContext

/**
 * Shows an alert (the shrinker placed this helper in this package).
 */
object kd_2 {

    /**
     * Shows the alert on the activity in front: confirming closes it and runs onConfirm, cancelling
     * only closes it. With no activity in front there is nothing to ask on, and nothing runs.
     */
    @JvmStatic
    fun a(context: Context, alert: ResetPasswordAlerts.Alert, onConfirm: (DialogInterface, Int) -> Unit) {
        val activity = AppContext.activity.get() ?: return
        AlertDialog.Builder(activity)
            .setTitle(context.getString(alert.title))
            .setMessage(context.getString(alert.message))
            .setPositiveButton(context.getString(alert.confirm)) { dialog, which -> onConfirm(dialog, which) }
            .setNegativeButton(context.getString(alert.cancel), null)
            .show()
    }
}
