package app.identity;

/**
 * The companion of FourDigitYearFilter (its Companion field); the filter's regex is a static field,
 * so the companion holds nothing of its own.
 */
public final class CircleShadowHelper {
}
