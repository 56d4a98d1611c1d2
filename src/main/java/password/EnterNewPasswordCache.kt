package password

/**
 * Keeps the password-reset token a reset link brings until the new password is entered. The
 * universal-link handler is given it with its other link-flow components.
 */
interface EnterNewPasswordCache {
    var cachedValue: Any?
}
