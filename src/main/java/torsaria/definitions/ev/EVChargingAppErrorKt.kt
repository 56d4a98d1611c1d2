/*
 * Extensions that turn an EVChargingAppError into a localized message through the app context's
 * string resources.
 */
@file:JvmName("EVChargingAppErrorKt")

package torsaria.definitions.ev

import dk.ok.android.obrono.R
import app.bindings.AppContext

fun EVChargingAppError.code(): String
{
    return ""
}

fun EVChargingAppError.message(): String
{
    return when (this)
    {
        is EVChargingAppError.paymentAuthorizationCreationFailed ->
        {
            // The error's code() result is passed as the format argument of the resource string.
            AppContext.getContext().getString(R.string.payment_authorization_creation_failed, this.code())
        }
    }
}
