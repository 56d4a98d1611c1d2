package dk.brarono.okbilistkit.components.models.user.forgot_password

import app.network.retrofit.RetroPromise

/**
 * Trigger the changing of a password triggered by "Forgot Password"
 */
interface InitiatePasswordChange {
    /**
     * Starts the reset; the request needs both an email and a device id.
     */
    fun initiatePasswordChange(initiatePasswordChangeRequest: InitiatePasswordChangeRequest): RetroPromise
}
