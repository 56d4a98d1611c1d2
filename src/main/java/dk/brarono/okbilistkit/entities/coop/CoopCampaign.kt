/*
 * Models a coop campaign with an announcement window and an ongoing window, deserialized by
 * kotlinx.serialization, with dates parsed through GenericDateSerializer. The isOngoing and
 * isUpcoming flags are mutable state. setOngoing, setUpcoming and reset each write both flags, so
 * at most one of them is true. identifier reads only isOngoing to choose which dates form its key.
 * The text getters fall back to a string resource, so AppContext must have a context when they are
 * read.
 */
package dk.brarono.okbilistkit.entities.coop

import app.bindings.AppContext
import app.common.DateFormatters
import app.common.GenericDateSerializer

import dk.brarono.okbilistkit.R

import java.text.DateFormat
import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoopCampaign(
    @SerialName("KampagneAnnonceringTekst")
    private val _announceText: String? = null,
    @SerialName("KampagneAktivTekst")
    private val _ongoingText: String? = null,
    // Announcement
    @SerialName("isOngoing")
    var isOngoing: Boolean = false,
    @SerialName("KampagneAnnonceringFratid")
    @Serializable(with = GenericDateSerializer::class)
    val announceStartDate: Date? = null,
    @SerialName("KampagneAnnonceringTiltid")
    @Serializable(with = GenericDateSerializer::class)
    val announceEndDate: Date? = null,
    // Ongoing
    @SerialName("KampagneAktivFratid")
    @Serializable(with = GenericDateSerializer::class)
    var ongoingStartDate: Date? = null,
    @SerialName("KampagneAktivTiltid")
    @Serializable(with = GenericDateSerializer::class)
    var ongoingEndDate: Date? = null,
) {

    /**
     * Declared in the body rather than the constructor, so it starts false, and identifier never
     * reads it.
     */
    @SerialName("isUpcoming")
    var isUpcoming: Boolean = false
    val type: InAppCampaignType = InAppCampaignType.coop

    /**
     * A getter with no backing field, so it is not serialized and always returns the shared
     * formatter.
     */
    private val dateFormat: DateFormat
        get() = DateFormatters.dateTimeFormat

    /**
     * A null text from JSON gives no_campaign_text, looked up again on every access.
     */
    val announceText: String
        get() = _announceText
            ?: AppContext.getContext().getString(R.string.no_campaign_text)

    val ongoingText: String
        get() = _ongoingText
            ?: AppContext.getContext().getString(R.string.no_campaign_text)

    /**
     * Both prefixes start from announceStartDate; an ongoing campaign without one starts from its
     * ongoingStartDate. When no start date is set the current time is used, so the
     * identifier can differ between calls.
     */
    val identifier: String
        get() = if (isOngoing) {
            "ongoing-" + dateFormat.format(announceStartDate ?: ongoingStartDate ?: Date()) + "-" + dateFormat.format(ongoingEndDate)
        } else {
            "upcoming-" + dateFormat.format(announceStartDate ?: Date()) + "-" + dateFormat.format(announceEndDate)
        }

    /**
     * With both flags false, identifier takes the upcoming branch.
     */
    fun reset() {
        isUpcoming = false
        isOngoing = false
    }

    fun setOngoing() {
        isOngoing = true
        isUpcoming = false
    }

    fun setUpcoming() {
        isUpcoming = true
        isOngoing = false
    }

    /**
     * This enum has only one constant, so type is always coop.
     */
    enum class InAppCampaignType {
        coop
    }
}
