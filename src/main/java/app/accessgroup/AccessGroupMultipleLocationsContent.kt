package app.accessgroup

import accessgroup.AccessGroupLocationUI
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bindingadapters.AccessType
import dk.ok.android.obrono.R

/**
 * The locations of one access group as sheet content: the details header (the group's name, how
 * many locations, how long the access lasts, the organization's icon and a close button calling
 * [onDismiss]), then one card per location. The list opens at the location [locationId] names
 * (the one the sheet was opened from), or at the top when none of them has it. Tapping a card
 * hands its location to [onLocationSelected].
 */
@Composable
fun AccessGroupMultipleLocationsContent(
    groupName: String,
    organizationName: String,
    locationId: String,
    filterState: AccessType,
    locations: List<AccessGroupLocationUI>,
    onDismiss: () -> Unit,
    onLocationSelected: (AccessGroupLocationUI) -> Unit,
) {
    val openedAt = locations.indexOfFirst { it.locationId == locationId }.coerceAtLeast(0)
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = openedAt)
    Column(modifier = Modifier.fillMaxWidth()) {
        MultipleLocationsDetailsHeader(
            accessType = filterState,
            title = groupName,
            subtitle = stringResource(R.string.lokationer, locations.size),
            onDismissClick = onDismiss,
            logo = {
                HeaderIcons(
                    organizationName = organizationName,
                    locationName = locations.getOrNull(openedAt)?.name ?: organizationName,
                )
            },
        )
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(locations, key = { it.locationId }) { location ->
                AccessGroupLocationItem(
                    logoLink = null,
                    organizationName = organizationName,
                    accessGroupLocationUI = location,
                    onClick = { onLocationSelected(location) },
                )
            }
        }
    }
}
