package dk.brarono.okbilistkit.components.models.user.forgot_password

import app.network.retrofit.RetroPromise

/**
 * change password with the supplied token
 */
interface ChangePassword {
    /**
     * The request carries the reset token together with the device id.
     */
    fun changePassword(request: ChangePasswordRequest): RetroPromise
}
