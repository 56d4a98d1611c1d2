/*
 * State for a dialog listing an organization's locations; defaults give a hidden, empty dialog
 * without access type.
 */
package accessgroup

import app.bindingadapters.AccessType

data class MultipleLocationsDialogState(
    val show: Boolean = false,
    val organizationName: String = "",
    val organizationLogoLink: String? = null,
    val compactOrganizationLogoLink: String? = null,
    val accessGroupLocations: List<AccessGroupLocationUI> = emptyList(),
    val accessType: AccessType? = null
)
