package dk.brarono.okbilistkit.components.models.messages

import app.logging2.Logger2
import dk.brarono.cachekit.Prefs
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * This method checks with the message API if new messages are available and stores them.
 * If [clearETag] is false the stored etag is sent with the request.
 * If [clearETag] is true the stored etag is removed and no etag is sent.
 */
internal suspend fun MessagesApiComponent.checkForNewApiMessagesTask(
    clearETag: Boolean
): Any? {
    // Clearing removes the stored etag first, so the request carries no etag and a full message
    // list is fetched.
    var etag: String? = if (clearETag) {
        Prefs.remove(apiMessagesEtagCacheKey)
        null
    } else {
        Prefs.getString(key = apiMessagesEtagCacheKey)
    }

    Logger2.autoStartLogger.log("[MessageApiComponent] [checkForNewAPIMessages] etag=$etag")

    // Without a device id no request is made; like the error paths, this returns Unit.
    val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull ?: run {
        Logger2.autoStartLogger.log("[MessageApiComponent] [checkForNewAPIMessages] [ERROR] device id failed.")
        return Unit
    }

    Logger2.autoStartLogger.log("[MessageApiComponent] [checkForNewAPIMessages] deviceId=$deviceId")

    return try {
        // Messages are handled before the new etag is persisted, so if handling throws, the old
        // etag stays and the next check fetches again.
        messageRequestComponent.getMessages(etag, deviceId).onValue({
            handleUpdatedMessages(it.messages)
            persistEtag(it.etag)
        }, dispatcher)
    } catch (e: APIDictionaryComponentError.notModified) {
        // Not modified - nothing to update
        Unit
    } catch (e: APIDictionaryComponentError) {
        // TODO:: MESSAGING - propagate error here.
        Unit
    }
}
