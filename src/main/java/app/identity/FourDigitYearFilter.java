package app.identity;

import app.action.NavDestination2;

import kotlin.text.Regex;

public final class FourDigitYearFilter {
    public static final CircleShadowHelper Companion = new CircleShadowHelper();
    /**
     * Matches a standalone run of exactly four digits: 1234 matches, 12345 does not.
     */
    public static final Regex yearRegex = new Regex("\\b\\d{4}\\b");
    public NavDestination2 destination;
    public boolean enabled;
}
