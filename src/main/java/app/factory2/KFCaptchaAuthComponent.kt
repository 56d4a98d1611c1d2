package app.factory2

/**
 * Captcha authentication over the user token store it is given.
 */
class KFCaptchaAuthComponent(private val tokenStore: KFCaptchaUserTokenStore)
