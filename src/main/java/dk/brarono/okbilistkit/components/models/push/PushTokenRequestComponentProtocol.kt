/*
 * Contract for sending a token with device id and configuration; success yields Unit, failure
 * SendTokenRequestError.
 */
package dk.brarono.okbilistkit.components.models.push

import app.bindings.AppConfiguration2 as AppConfiguration
import dk.brarono.componentkit3.Promise

interface PushTokenRequestComponentProtocol {
  fun sendToken(token: String, deviceId: String, appConfiguration: AppConfiguration): Promise<Unit, SendTokenRequestError, Any?>
}
