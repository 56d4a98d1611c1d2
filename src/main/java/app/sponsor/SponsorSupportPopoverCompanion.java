/*
 * Empty class used as the static Companion instance of SponsorSupportPopoverComponent.
 */
package app.sponsor;

public final class SponsorSupportPopoverCompanion {
    public SponsorSupportPopoverCompanion() {
        super();
    }
}
