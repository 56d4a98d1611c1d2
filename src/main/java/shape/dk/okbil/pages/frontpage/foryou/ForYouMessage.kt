/*
 * Display data for one "For you" card. It keeps the source Message so the card can be handed back
 * to displayMessage.
 */
package shape.dk.okbil.pages.frontpage.foryou

import androidx.compose.runtime.Immutable
import dk.brarono.okbilistkit.entities.messages.Message

@Immutable
data class ForYouMessage(
    val title: String,
    val imageUrl: String,
    val type: Int,
    val textOverlay: String?,
    val message: Message
) {
    companion object
}
