/*
 * Holds one shared SponsorLogoUrlBuilder, reached through the static Companion field.
 */
package app.payment.helpers;

public abstract class SponsorLogos {
    public static final SponsorLogoUrlBuilder Companion = new SponsorLogoUrlBuilder();
}
