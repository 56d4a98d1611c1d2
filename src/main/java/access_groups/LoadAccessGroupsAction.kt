/*
 * Fetches access groups from the view model's service and replaces the view model's
 * accessGroupState with either list content or an error state. On success, groups without
 * locations are dropped, and each remaining group is mapped to a UI model with a trimmed
 * organization name, an access type and its locations. Every non-Success result becomes an error
 * state. The screen calls this once on entry and again on retry.
 */
package access_groups

import accessgroup.AccessGroupLocationUI
import accessgroup.Content
import accessgroup.EVAccessGroupUI
import accessgroup.ErrorState
import accessgroup.MainScreenState
import accessgroup.NoDate
import accessgroup.Temporary
import app.bindingadapters.formatDateTime
import com.google.android.gms.maps.model.LatLng
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup
import kotlinx.coroutines.flow.update

suspend fun loadAccessGroups(viewModel: EvAccessGroupViewModel) {
    // Each update lambda ignores the previous value, so the whole screen state is replaced rather
    // than merged.
    val stateFlow = viewModel.accessGroupState

    // Only Result.Success is handled specially; every other Result case falls to the else branch.
    when (val result = viewModel.service.accessGroups()) {
        is Result.Success<*> -> stateFlow.update {
            // Filtering before mapping means every UI group has at least one location. A group
            // whose activeTo is set gets Temporary with the formatted date, and one whose activeTo
            // is null gets NoDate.
            MainScreenState(
                Content(
                    evAccessGroupsUI = (result.value as List<EVAccessGroup>).filter { it.locations.isNotEmpty() }
                        .map { accessGroup ->
                            val accessType =
                                accessGroup.activeTo?.let { Temporary(formatDateTime(it)) }
                                    ?: NoDate

                            // Surrounding whitespace is removed, so " North Lot " becomes "North
                            // Lot".
                            val organizationName = accessGroup.organizationName.trim()
                            val locations = accessGroup.locations.map { location ->
                                val name = location.name ?: ""
                                val address = location.address ?: ""
                                // Despite its name, this LatLng holds both coordinates; the Maps
                                // LatLng clamps latitude to ±90 and wraps longitude, so 190
                                // becomes -170.
                                val latitude = LatLng(location.latitude, location.longitude)
                                AccessGroupLocationUI(
                                    name = name,
                                    address = address,
                                    locationId = location.locationId,
                                    plugSpeed = location.chargingSpeed,
                                    coordinates = latitude
                                )
                            }

                            EVAccessGroupUI(
                                accessGroupIdentifier = accessGroup.accessGroupIdentifier,
                                organizationName = organizationName,
                                organizationLogoLink = accessGroup.organizationLogoLink,
                                compactOrganizationLogoLink = accessGroup.compactOrganizationLogoLink,
                                connectorCount = accessGroup.connectorCount,
                                locations = locations,
                                accessType = accessType,
                            )
                        }
                )
            )
        }

        else -> stateFlow.update {
            // The false argument builds the error state that the screen shows through ErrorScreen,
            // with retry wired to onRetry.
            MainScreenState(
                ErrorState(
                    false
                )
            )
        }
    }
}
