/*
 * Keeps the user's message consent as a Boolean in Prefs and reports it as a MessagePermission.
 * observePermission stores the caller's promise under its ObserverKey and notifies it of the
 * current state. registerConsentDecision writes the new value and then notifies every stored
 * promise, so observers hear each change while their promises stay unresolved. permission gives a
 * one-shot answer from the same stored value.
 */
package dk.brarono.okbilistkit.components.models.messages

import app.common.ObserverKey
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.io.IOException
import java.util.WeakHashMap

internal class MessagesPermissionComponent(

) : Component(), MessagesPermissionComponentInterface {

    /**
     * Weak keys let an observer's entry drop once its ObserverKey is no longer referenced
     * elsewhere; observing again with the same key replaces its promise.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<MessagePermission, IOException, MessagePermission>>()

    override fun observePermission(observerKey: ObserverKey): Promise<MessagePermission, IOException, MessagePermission> {
        val promise = Promise<MessagePermission, IOException, MessagePermission>()
        async {
            observers[observerKey] = promise

            val consentGiven = consentGiven
            when {
                consentGiven -> promise.notify(MessagePermission.allowed())
                else -> promise.notify(MessagePermission.consentRequired)
            }
        }
        return promise
    }

    override fun permission(): Promise<MessagePermission, IOException, Nothing> = promiseAsync {
        when {
            consentGiven -> success(MessagePermission.allowed())
            else -> success(MessagePermission.consentRequired)
        }
    }

    override fun isPermissionGranted(): Boolean = consentGiven


    override fun registerConsentDecision(allowed: Boolean, requestPushPermissions: Boolean) {
        async {
            consentGiven = allowed
            when {
                // Only decisions made here pass requestPushPermissions on; the first notification
                // in observePermission uses allowed() with no argument.
                allowed -> notifyObserversOfPermission(MessagePermission.allowed(requestPushPermissions))
                else -> notifyObserversOfPermission(MessagePermission.consentRequired)
            }
        }
    }

    private fun notifyObserversOfPermission(newValue: MessagePermission) {
        observers.keys.forEach {
            val promise = observers[it] ?: return@forEach
            promise.notify(newValue)
        }
    }

    /**
     * Reads false until a decision has been registered.
     */
    private var consentGiven: Boolean
        get() = Prefs.getBoolean("messages_permission_component_user_consent", false)
        set(newValue) {
            Prefs.putBoolean("messages_permission_component_user_consent", newValue)
        }
}
