/*
 * Error type that openHomeApp on the app switch contract declares it throws.
 */
package dk.brarono.okbilistkit.components.models.app_switch

class HomeAppNotInstalledException : Throwable()
