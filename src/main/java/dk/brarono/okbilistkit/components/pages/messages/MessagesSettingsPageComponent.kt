/*
 * Loads the settings page from the current message permission and forwards consent changes with a
 * fixed second argument.
 */
package dk.brarono.okbilistkit.components.pages.messages

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface

class MessagesSettingsPageComponent(val messagesPermissionComponent: MessagesPermissionComponentInterface) : Component(),
  MessagesSettingsPageComponentInterface {

  /**
   * Blocks inside the async block until the permission result arrives. A result with no value
   * fails with MessagesSettingsPageError.unknown rather than passing on the underlying error.
   */
  override fun page() = promiseAsync<Any?, Throwable, Any?> {
    val promisedAllow = messagesPermissionComponent.permission().waitForResult()

    promisedAllow.valueOrNull?.let {
      success(MessagesSettingsPage(it))
    } ?: error(MessagesSettingsPageError.unknown)
  }

  override fun registerConsentDecision(allowed: Boolean) {
    // Passes false as the second argument, unlike MessagesPageComponent, which uses the
    // one-argument form.
    messagesPermissionComponent.registerConsentDecision(allowed, false)
  }
}
