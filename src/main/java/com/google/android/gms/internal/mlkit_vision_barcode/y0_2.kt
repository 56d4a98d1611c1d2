package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.errors.ErrorMessage
import app.errors.ErrorMessageAction
import dk.ok.android.obrono.R

/**
 * Builders of the error messages that the error mappers show for backend error codes; the app's
 * own helper, placed in this package by the shrinker.
 */
object y0_2 {
    /** The unknown-error text for [code]. */
    @JvmStatic
    fun a(code: Int): String = AppContext.getContext().getString(R.string.unknown_error_occured, code.toString())

    /**
     * [code] as it is shown after a message: " (code)"; nothing when the error has no code (a
     * network error that never reached a server, whose HandledResult.code is null).
     */
    @JvmStatic
    fun b(code: Int?): String = if (code == null) "" else " ($code)"

    /**
     * A message with [code] after its text, and a button that opens the dialer with customer
     * service's [phoneNumber] filled in (nothing is called until the user does so).
     */
    @JvmStatic
    fun c(phoneNumber: String, title: String, message: String, details: String?, code: Int): ErrorMessage {
        val context = AppContext.getContext()
        val call = ErrorMessageAction(context.getString(R.string.call_ok)) {
            context.startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        return ErrorMessage(title, message + b(code), details, call)
    }

    /** A plain message with no button. */
    @JvmStatic
    fun d(title: String, message: String, details: String?): ErrorMessage = ErrorMessage(title, message, details)
}
