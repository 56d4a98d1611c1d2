package app.valrinix

import android.graphics.Bitmap

/**
 * Which header the point-of-interest card shows: the default header, or a restricted location's
 * header with its organisation name or logo; plus the operator logo and the tag of its link.
 */
data class PointOfInterestCardHeaderConfig(
    val showDefaultHeader: Boolean,
    val showRestrictedLocationHeader: Boolean,
    val showRestrictedOrganizationName: Boolean,
    val showRestrictedOrganizationLogo: Boolean,
    val restrictedOrganizationName: String?,
    val headerLogo: Bitmap?,
    val showOperatorLogo: Boolean,
    val headerLogoUrlTag: String?,
)
