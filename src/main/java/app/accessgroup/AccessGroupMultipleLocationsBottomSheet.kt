/*
 * Shows a modal bottom sheet listing every location of an access group, with a header bar and one
 * clickable row per location. The public composable owns the sheet state and its closing rules,
 * then hands all parameters to a private content composable. Location taps are passed out as
 * CSOLocation values built from each list entry.
 */
package app.accessgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bindingadapters.AccessType
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessGroupMultipleLocationsBottomSheet(
    organizationName: String,
    groupName: String?,
    groupId: String?,
    accessType: AccessType?,
    accessGroupLocations: List<AccessGroupLocation>,
    onCloseClick: () -> Unit,
    onLocationClick: (CSOLocation) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet may only be fully expanded or hidden, so any other target value, such as partially
    // expanded, is refused. Moving to Hidden starts onCloseClick in a coroutine and accepts the
    // change, because the let discards the launched Job and returns true.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            when (it) {
                SheetValue.Hidden -> {
                    coroutineScope.launch {
                        onCloseClick()
                    }.let { true }
                }

                SheetValue.Expanded -> true
                else -> false
            }
        },
    )

    // Dismissal here only animates the sheet to hidden and does not call onCloseClick itself. The
    // top padding keeps the sheet below the status bar, since the zero content insets leave the
    // content to handle its own spacing.
    ModalBottomSheet(
        onDismissRequest = { coroutineScope.launch { sheetState.hide() } },
        modifier = Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        sheetState = sheetState,
        containerColor = OKTheme.colors.background.sheet,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        AccessGroupMultipleLocationsContent(
            organizationName = organizationName,
            groupName = groupName,
            groupId = groupId,
            accessType = accessType,
            accessGroupLocations = accessGroupLocations,
            onCloseClick = onCloseClick,
            onLocationClick = onLocationClick,
        )
    }
}

@Composable
private fun AccessGroupMultipleLocationsContent(
    organizationName: String,
    groupName: String?,
    groupId: String?,
    accessType: AccessType?,
    accessGroupLocations: List<AccessGroupLocation>,
    onCloseClick: () -> Unit,
    onLocationClick: (CSOLocation) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        VSpacer(12.dp)

        // The bar's groupName receives a formatted location count instead of the group name; for
        // example, 3 locations formats R.string.lokationer with 3. The real groupName reaches only
        // the map button.
        Bar(
            accessType = accessType,
            organizationName = organizationName,
            groupName = stringResource(R.string.lokationer, accessGroupLocations.size),
            onCloseClick = onCloseClick,
            mapButtonContent = { MapButton(organizationName, groupName) },
        )

        LazyColumn(
            modifier = Modifier.padding(horizontal = 24.dp),
        ) {
            // Keys use csoLocationId, so each id must be unique within the list, because duplicate
            // keys make LazyColumn throw.
            items(accessGroupLocations, key = { it.csoLocationId }) { location ->
                with(location) {
                    // Inside with(location), asCSOLocation and negotiatedAccessCards are resolved
                    // on the current list entry.
                    LocationListItem(
                        location = asCSOLocation(groupId, organizationName),
                        onLocationClick = onLocationClick,
                        accessCards = negotiatedAccessCards,
                    )
                }
            }
        }
    }
}
