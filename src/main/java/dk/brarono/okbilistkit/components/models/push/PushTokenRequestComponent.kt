/*
 * Registers a push token with the server and turns the outcome into SendTokenRequestError values.
 * sendToken tags the request with a source string chosen by configuration type. It posts the
 * request through the OkWrapper to the URL from the app context's push URL provider. A defined API
 * error keeps its code, any other error or a null body becomes unknown, and a non-null body
 * succeeds with Unit.
 */
package dk.brarono.okbilistkit.components.models.push

import api.ApiComponent
import app.bindings.AppConfiguration2 as AppConfiguration
import app.bindings.AppContext
import app.bindings.PrimaryAppConfiguration
import app.bindings.SecondaryAppConfiguration
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.push.SavePushTokenRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class PushTokenRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), PushTokenRequestComponentProtocol {

  override fun sendToken(token: String, deviceId: String, appConfiguration: AppConfiguration): Promise<Unit, SendTokenRequestError, Any?> = promiseAsync {
    // This when has no else, so it must cover every AppConfiguration subtype.
    val tokenSource = when (appConfiguration) {
      is SecondaryAppConfiguration -> "ok_erhverv"
      is PrimaryAppConfiguration -> "tank_og_betal"
    }
    val saveTokenRequest = SavePushTokenRequest(token, deviceId, tokenSource)

    val pushUrlProvider = AppContext.getInstance().pushUrlProvider

    val result = request<Any?>(apiComponent.saveToken(pushUrlProvider.url, saveTokenRequest))
    val error = result.errorOrNull

    if (error != null) {
      return@promiseAsync when (error) {
        is APIDictionaryComponentError.definedApiError -> error(SendTokenRequestError.definedError(error.code))
        else -> error(SendTokenRequestError.unknown())
      }
    }

    // A response without a body counts as failure even when no error was reported.
    if (result.valueOrNull != null) {
      success(Unit)
    } else {
      error(SendTokenRequestError.unknown())
    }
  }

  interface SavePushToken {
    fun saveToken(url: String, tokenRequest: SavePushTokenRequest): Promise<Any?, Throwable, Any?>
  }
}
