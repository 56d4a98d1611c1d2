package app.identity;

import app.action.NavDestination2;

import kotlin.text.Regex;

/**
 * The mParticle checkout context, which ParkingTracker reads as MParticleAnalyticsContextProvider
 * and the mParticle tracker as MParticleContextProvider (one object in the graph, case 630):
 * destination is where the current checkout was started from, and enabled makes the next
 * checkoutSource event be skipped once. Its static regex finds a station address's four-digit
 * postcode for the trackers.
 */
public final class FourDigitYearFilter {
    public static final CircleShadowHelper Companion = new CircleShadowHelper();
    /**
     * Matches a standalone run of exactly four digits: 1234 matches, 12345 does not.
     */
    public static final Regex yearRegex = new Regex("\\b\\d{4}\\b");
    public NavDestination2 destination;
    public boolean enabled;
}
