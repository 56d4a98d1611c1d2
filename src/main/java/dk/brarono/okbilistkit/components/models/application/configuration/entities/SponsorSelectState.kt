package dk.brarono.okbilistkit.components.models.application.configuration.entities

import app.bindings.AppContext
import dk.brarono.okbilistkit.R

/**
 * Defines sponsor select view state
 * @property title Title string
 * @property body Body string
 * @property action Action string
 */
data class SponsorSelectState(
    val title : String,
    val body : String,
    val action : String
) {

    /**
     * Creator functions
     */
    object Creator {
        /**
         * Resolves its text from app string resources at call time. The action reuses the no-clubs
         * button title from the sponsor section, unlike the select-card title and body.
         */
        fun testValue() : SponsorSelectState {
            val ctx = AppContext.context()
            return SponsorSelectState(
                ctx.getString(R.string.SPONSOR_SHARING_MESSAGES_SECTION_SELECT_CLUB_CARD_TITLE),
                ctx.getString(R.string.SPONSOR_SHARING_MESSAGES_SECTION_SELECT_CLUB_CARD_BODY),
                ctx.getString(R.string.SPONSOR_SHARING_SPONSOR_SECTION_NO_CLUBS_BUTTON_TITLE)
            )
        }
    }
}
