package dk.brarono.okbilistkit.components.models.application.configuration.entities

import app.bindings.AppContext
import dk.brarono.okbilistkit.R

/**
 * Defines sponsor share view state
 * @property title Title string
 * @property body Body string
 * @property action Action string
 */
data class SponsorShareState(
    val title : String,
    val body : String,
    val action : String
) {

    /**
     * Creator functions
     */
    object Creator {
        /**
         * Strings are resolved once, when this is called, so the value keeps the text of the
         * locale active then and does not update afterwards.
         */
        fun testValue() : SponsorShareState {
            val ctx = AppContext.context()
            return SponsorShareState(
                ctx.getString(R.string.SPONSOR_SHARING_MESSAGES_SECTION_SHARE_CLUB_CARD_TITLE),
                ctx.getString(R.string.SPONSOR_SHARING_MESSAGES_SECTION_SHARE_CLUB_CARD_BODY),
                ctx.getString(R.string.SPONSOR_SHARING_MESSAGES_SECTION_SHARE_CLUB_CARD_ACTION)
            )
        }
    }
}
