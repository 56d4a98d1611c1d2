/*
 * Wraps a disk cache so message Data can be deleted, stored and read by key, and converts legacy
 * OldMessage entries to Message on read. retrieveData checks a Prefs flag and reads the cached
 * Data. Until the flag is set, it decodes the Data as an OldMessage array, maps each entry,
 * serializes the result, deletes the old entry and persists the new Data under the same key. The
 * flag is set only when nothing is cached or the rewrite is persisted, so any earlier failure
 * leaves it unset and the conversion runs again on the next read.
 */
package dk.brarono.okbilistkit.components.models.messages

import android.content.Context
import androidx.room.coroutines.b_2
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.cachekit.Data
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.Prefs
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.messages.OldMessage
import java.io.IOException

class MessagesCacheComponent(
    private val serializationComponent: SerializationComponentInterface,
    private val cacheComponent: DiskPersistenceInterface,
) : Component() {
    /**
     * A single Prefs flag covers every key: once any read sets it, later reads of all keys return
     * the cached Data unchanged.
     */
    private val hasMigratedMessagesKey = "MessagesCacheComponent-hasMigratedOldMessages"

    /**
     * Waits for the cache's delete inside promiseAsync, so the returned promise settles only after
     * the deletion finishes.
     */
    fun deleteData(key: String, context: Context) = promiseAsync<_, _, Any?> {
        cacheComponent.deleteData(key).waitForResult()
    }

    fun persist(data: Data, key: String, context: Context) = promiseAsync<_, _, Any?> {
        cacheComponent.persist(data, key).waitForResult()
    }

    /**
     * Retrieves the cached Data for [key].
     *
     * Until the migration flag is set, the cached Data is read as legacy [OldMessage] entries,
     * converted to [Message] and persisted again under the same key.
     */
    fun retrieveData(key: String, context: Context): Promise<Data, IOException, Nothing> {
        val promise = Promise<Data, IOException, Nothing>()

        async {
            val hasMigratedOldMessages = Prefs.getBoolean(hasMigratedMessagesKey, false)
            val dataByLocalCache = cacheComponent.retrieveData(key).waitForResult().valueOrNull
            // With nothing cached, the flag is still set, so Data persisted later under any key is
            // treated as already in the new format.
            if(dataByLocalCache == null) {
                // Do not migrate since there is no ondiskpersistencd to migrate FROM
                b_2.t(promise)
                Prefs.putBoolean(hasMigratedMessagesKey, true)
                return@async
            }

            val messages = if(hasMigratedOldMessages) dataByLocalCache else {
                val oldMessages: Array<OldMessage>? =
                    serializationComponent.deserialize(dataByLocalCache, Array<OldMessage>::class.java).waitForResult().valueOrNull
                // If the Data does not decode as OldMessage entries, the flag stays unset and
                // nothing on disk changes.
                if(oldMessages == null) {
                    b_2.t(promise)
                    return@async
                }

                // Migrate the legacy [OldMessage] to [Message]
                val newMessages = oldMessages.map { message ->

                    val actions: List<Message.Action> = message.action?.let { listOf(Message.Action(it.title, it.url)) } ?: emptyList()

                    // Fields map one to one, except that the single optional action becomes a list
                    // of zero or one, the notification title fills both Notification text fields,
                    // and campaignName is left null.
                    val newMessage = Message(
                        title = message.title,
                        subtitle = message.subtitle,
                        action = actions,
                        notification = message.notificationTitle?.let { Message.Notification(it, it, null) },
                        steps = message.steps.map { step ->
                            Message.Step(step.title, step.body, step.imageName, step.videoUrl)
                        },
                        expiry = message.expiry,
                        date = md_2.f(message.date),
                        isRead = message.isRead,
                        campaignName = null,
                        messageId = message.identifier,
                        messageNumber = message.messageNumber,
                    )
                    newMessage
                }
                val newData = serializationComponent.serialize(newMessages).waitForResult().valueOrNull
                // A serialization failure leaves the flag unset and the old Data still on disk.
                if (newData == null) {
                    b_2.t(promise)
                    return@async
                }
                // The delete result is not checked; the persist below writes under the same key
                // either way.
                cacheComponent.deleteData(key).waitForResult() // delete old cached messages Data

                val persistedNewData = cacheComponent.persist(newData, key).waitForResult()
                // Only a successful persist sets the flag, and the promise then resolves with the
                // newly serialized Data rather than the Data that was read.
                persistedNewData.valueOrNull?.let {
                    Prefs.putBoolean(hasMigratedMessagesKey, true)
                    promise.returnValue(newData)
                    return@async
                } ?: run {
                    b_2.t(promise)
                    return@async
                }
            }
            promise.returnValue(messages)
        }

        return promise
    }
}
