/*
 * Wraps AccessGroupMultipleLocationsContent in a ColumnScope content lambda so a bottom sheet can
 * host it. All seven arguments pass through unchanged and are captured when this function is
 * called.
 */
package app.accessgroup

import accessgroup.AccessGroupLocationUI
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.bindingadapters.AccessType

/**
 * This function is not itself composable. It only builds the lambda, so it can run outside
 * composition, and the result is invoked later inside a Column.
 */
fun AccessGroupBottomSheetContent(
    groupName: String,
    organizationName: String,
    locationId: String,
    filterState: AccessType,
    locations: List<AccessGroupLocationUI>,
    onDismiss: () -> kotlin.Unit,
    onLocationSelected: (AccessGroupLocationUI) -> kotlin.Unit
): @Composable ColumnScope.() -> kotlin.Unit = {
    AccessGroupMultipleLocationsContent(
        groupName = groupName,
        organizationName = organizationName,
        locationId = locationId,
        filterState = filterState,
        locations = locations,
        onDismiss = onDismiss,
        onLocationSelected = onLocationSelected
    )
}
