/*
 * Builds a sponsor logo PNG address from a number; a null number yields the logo numbered 0.
 */
package app.payment.helpers;

public final class SponsorLogoUrlBuilder {
    public static String buildLogoUrl(Integer num) {
        String str;
        return (num == null || (str = "https://cdn.example/sponsor-klublogoer/png/" + num + ".png") == null) ? "https://cdn.example/sponsor-klublogoer/png/0.png" : str;
    }
}
