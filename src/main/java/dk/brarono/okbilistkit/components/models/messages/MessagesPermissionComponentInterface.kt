package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import java.io.IOException

interface MessagesPermissionComponentInterface {

    /**
     * Returns a promise that will first notify the caller with the current permission state.
     * It will be notified again if the permission state changes.
     */
    fun observePermission(observerKey: ObserverKey): Promise<MessagePermission, IOException, MessagePermission>

    /**
     * Returns the current message permission state
     */
    fun permission(): Promise<MessagePermission, IOException, Nothing>

    /**
     * Stores the consent and notifies observers; requestPushPermissions defaults to true.
     */
    fun registerConsentDecision(allowed: Boolean, requestPushPermissions: Boolean = true)

    /**
     * Returns the stored consent directly, without a promise.
     */
    fun isPermissionGranted(): Boolean
}
