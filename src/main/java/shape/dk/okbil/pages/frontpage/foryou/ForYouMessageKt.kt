/*
 * Converts messages into ForYouMessage cards by copying fields from each message's
 * frontPageMessage. Messages without a frontPageMessage are skipped instead of failing.
 */
@file:JvmName("ForYouMessageKt")

package shape.dk.okbil.pages.frontpage.foryou

import dk.brarono.okbilistkit.entities.messages.Message

fun List<Message>.mapToForYouMessages(): List<ForYouMessage> = mapNotNull { it.toForYouMessage() }

/**
 * Returns null when frontPageMessage is absent, and mapNotNull then drops that entry.
 */
fun Message.toForYouMessage(): ForYouMessage? {
    val frontPageMessage = this.frontPageMessage ?: return null
    return ForYouMessage(
        frontPageMessage.title,
        frontPageMessage.imageUrl,
        frontPageMessage.type,
        frontPageMessage.textOverlay,
        this
    )
}
