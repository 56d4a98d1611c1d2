/*
 * Callbacks for user events: login and account creation each report completion or a
 * UserTrackingError, plus newsletter consent, password reset, validation choices and address
 * input.
 */
package dk.brarono.okbilistkit.components.models.tracking

interface UserTrackingProviderProtocol {
    fun trackNewsletterPermission(signedUp: Boolean)
    fun trackLoginComplete()
    fun trackLoginError(error: UserTrackingError)
    fun trackCreateComplete()
    fun trackCreateError(error: UserTrackingError)
    fun trackResetPassword()
    fun trackUserChoseToValidateNow()
    fun trackUserChoseToValidateLater()
    fun trackAddressInputComplete()
    fun trackUserValidationSuccess()
}
