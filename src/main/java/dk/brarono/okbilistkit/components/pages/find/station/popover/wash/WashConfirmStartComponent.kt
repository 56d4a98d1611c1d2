/*
 * Supplies the security text shown before a wash is started. washSecurityText waits for the remote
 * settings, picks the Takt text or the normal car wash text by the flag, and logs which one it
 * used. It then passes that text through formatted, which only turns a null into an error. Missing
 * settings or missing text both fail the promise with securityTextUnavailable.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import java.io.IOException
import app.logging2.Logger2.AutoStartLogger

class WashConfirmStartComponent(private val applicationSettingsComponent: AppConfigurationModule) : Component(), WashConfirmStartComponentInterface {

    /**
     * Resolves at once with the text unchanged, or rejects with securityTextUnavailable when it is
     * null.
     */
    private fun formatted(securityText: String?): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()
        if (securityText != null) {
            promise.returnValue(securityText)
            return promise
        }
        promise.returnError(WashConfirmStartError.securityTextUnavailable)
        return promise
    }

    override fun washSecurityText(isTakt: Boolean) = promiseAsync<String, Throwable, Any?> {
        val remoteSettings =
            applicationSettingsComponent.remoteSettings().waitForResult().valueOrNull as RemoteSettings?
        if (remoteSettings == null) {
            return@promiseAsync error(WashConfirmStartError.securityTextUnavailable)
        }
        val rawText = if (isTakt) {
            AutoStartLogger.log("Parsing wash security text for Takt carwash")
            remoteSettings.getTaktCarwashSecurityText()
        } else {
            AutoStartLogger.log("Parsing wash security text for normal carwash")
            remoteSettings.carwashSecurityText
        }
        // A rejection from formatted gives null here and is reported as the same unavailable-text
        // error.
        val text = formatted(rawText).waitForResult().valueOrNull
        if (text == null) {
            return@promiseAsync error(WashConfirmStartError.securityTextUnavailable)
        }
        success(text)
    }

    /**
     * Because the errors extend IOException, callers can receive them through the promise's
     * Throwable error slot.
     */
    sealed class WashConfirmStartError : IOException() {
        object securityTextUnavailable : WashConfirmStartError()
    }
}
