/*
 * Display data for one access group: organization, optional logo links, connector count, locations
 * and access type.
 */
package accessgroup

import app.bindingadapters.AccessType

data class EVAccessGroupUI(
    val accessGroupIdentifier: String,
    val organizationName: String,
    val organizationLogoLink: String?,
    val compactOrganizationLogoLink: String?,
    val connectorCount: Int,
    val locations: List<AccessGroupLocationUI>,
    val accessType: AccessType
) {
    companion object
}
