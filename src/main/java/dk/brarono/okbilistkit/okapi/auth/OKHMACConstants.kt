/*
 * Holds the app secret constant that SecretProvider puts in front of each app id.
 */
package dk.brarono.okbilistkit.okapi.auth

object OKHMACConstants {
    const val appSecret: String = "APP_SECRET_PLACEHOLDER"
}
