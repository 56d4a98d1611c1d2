package app.factory2

import app.services.AppServices

/**
 * Store of the user's captcha token, kept through the services it is given.
 */
class KFCaptchaUserTokenStore(private val services: AppServices)
