/*
 * Search filters for the location picker, each with a Danish display label and an integer raw
 * value.
 */
package dk.brarono.okbilistkit.components.models.places_search

/**
 * User intended locationpicker search filter
 */
enum class AutoCompleteSearchFilter(val displayName: String, val rawValue: Int) {
    PlaceName(
        displayName = "Stednavn",
        rawValue = 2
    ),
    Address(
        displayName = "Adresse",
        rawValue = 1
    );

    companion object {
        /**
         * Unmatched raw values, such as 0 or 3, fall back to Address.
         */
        fun fromRawValue(rawValue: Int) = entries.firstOrNull { it.rawValue == rawValue } ?: Address
    }
}
