/*
 * Row model for one sponsor club, or for the empty choice when the club is null; it builds the
 * logo URL from the club id and fills an observable name field.
 */
package app.sponsor;

import androidx.databinding.ObservableField;

import dk.brarono.okbilistkit.R;
import dk.brarono.okdevicekit.entities.SponsorClub;

import app.chargers.ChargerUtils;

import app.payment.helpers.SponsorLogoUrlBuilder;
import app.payment.helpers.SponsorLogos;

public final class SponsorClubItem3 {
    public final SponsorClub sponsorClub;

    public final SponsorClubListener listener;

    public final ObservableField<String> clubName;

    public final String formattedClubId;

    public final boolean enabled;

    public SponsorClubItem3(SponsorClub sponsorClub, SponsorClubListener listener) {
        this.sponsorClub = sponsorClub;
        this.listener = listener;
        this.clubName = new ObservableField();
        SponsorLogos.Companion.getClass();
        Integer value3 = null;
        if (sponsorClub != null) {
            // A null club leaves the id null, and that null is passed as is to buildLogoUrl.
            value3 = sponsorClub.getId();
        }
        this.formattedClubId = SponsorLogoUrlBuilder.buildLogoUrl(value3);
        this.enabled = true;
        // The return below skips the fallback, so a club with a non-null name shows its own name;
        // a null club or null name shows the choose_sponsor string instead.
        if (sponsorClub != null && sponsorClub.getName() != null) {
            this.clubName.set(sponsorClub.getName());
            return;
        }
        ChargerUtils.setStringField(R.string.choose_sponsor, this.clubName);
    }
}
