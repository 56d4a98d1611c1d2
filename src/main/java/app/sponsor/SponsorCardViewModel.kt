/*
 * Turns one OkCard into observable fields for data binding. These are the sponsor club label, card
 * name, changeable flag and logo URL. Every value is computed once in init, so later changes to
 * the card are not reflected.
 */
package app.sponsor

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.chargers.setStringField
import app.payment.helpers.SponsorLogoUrlBuilder

import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.OkCard

class SponsorCardViewModel constructor(
    @JvmField val card: OkCard,
    @JvmField val listener: SponsorClubListener) {

    @JvmField val sponsorClubLabel = ObservableField<String>()
    @JvmField val cardName = ObservableField<String>()
    @JvmField val changeable = ObservableBoolean()
    /**
     * Built once from sponsorClubId at construction.
     */
    @JvmField val sponsorClubKey = SponsorLogoUrlBuilder.buildLogoUrl(card.sponsorClubId)
    @JvmField val active = true

    init {
        if (card.isSponsorClubChangable) {
            changeable.set(true);
        } else {
            changeable.set(false);
        }

        // The label shows the club name only when the name is non-empty and the id is null or
        // non-zero. For example, name "IF" with id 0 shows choose_sponsor, and so does an empty
        // name with any id.
        if (!card.sponsorClubName.isNullOrEmpty()) {
            if (card.sponsorClubId == null || card.sponsorClubId != 0) {
                sponsorClubLabel.set(card.sponsorClubName);
            } else {
                setStringField(R.string.choose_sponsor, sponsorClubLabel);
            }
        } else {
            setStringField(R.string.choose_sponsor, sponsorClubLabel);
        }

        // With a null name, cardName keeps its initial null value.
        if (card.name != null) {
            cardName.set(card.name);
        }
    }
}
