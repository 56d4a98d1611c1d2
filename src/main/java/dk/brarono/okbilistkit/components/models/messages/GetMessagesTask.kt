/*
 * Supplies the message list from memory, then the disk cache, then the network, and ignoreCache
 * skips both caches. A disk hit also fills the memory list and starts requirement observation,
 * while a network hit updates the stored messages and etag.
 */
package dk.brarono.okbilistkit.components.models.messages

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.messages.Message

internal suspend fun MessagesApiComponent.getMessagesTask(
    ignoreCache: Boolean
): Result<List<Message>, MessagesApiError> {

    if (!ignoreCache) {
        // Returns a new ArrayList, so callers cannot alter memoryCachedMessages through it.
        if (memoryCachedMessages.isNotEmpty()) return success(ArrayList(memoryCachedMessages))

        getMessagesFromDiskCache().waitForResult().valueOrNull?.let {
            memoryCachedMessages = it
            observeRequirementFulfillmentFor(it)
            return success(it)
        }
    } /** else we skip reading from disk cache - now it's not using the etag tho! */

    val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull ?:
        return error(MessagesApiError.unknownError())

    // Sends a null etag here even when one is stored.
    val toResult = messageRequestComponent.getMessages(null, deviceId)
        .waitForResult()
    val fulfilledMessages = toResult.valueOrNull ?: return error(toResult.errorOrNull!! as MessagesApiError)

    return when (toResult) {
        is Result.Error -> error(toResult.error as MessagesApiError)
        is Result.Success -> {
            handleUpdatedMessages(fulfilledMessages.messages)
            persistEtag(fulfilledMessages.etag)

            success(ArrayList(fulfilledMessages.messages))
        }
        else -> Result.cancelled()
    }
}
