/*
 * Holds the organization name and an optional logo URL for a restricted marker.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

data class RestrictedMarkerData(
    val logoLinkUrl: String?,
    val organizationName: String
)
