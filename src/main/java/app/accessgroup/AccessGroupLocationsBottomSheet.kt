/*
 * Shows one access group's locations in a modal bottom sheet with a white body and rounded top
 * corners. A header row holds the organization's name, the location count and the access line,
 * beside a close button, and a scrolling list of location cards sits under it. The close button
 * and a swipe or outside tap both go to the same callback. Each card gets the same logo link: the
 * compact one when present, otherwise the full one.
 */
package app.accessgroup

import accessgroup.AccessGroupLocationUI
import accessgroup.NoDate
import accessgroup.Temporary
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bindingadapters.AccessType
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The locations of one access group as the access-groups screen shows them: the organization's
 * name, how many locations and how long the access lasts, then one card per location. Tapping a
 * location hands it to [onLocationClick]; the close button and a dismissal call [onCloseClick].
 * The cards show the compact logo where the group has one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessGroupMultipleLocationsBottomSheet(
    organizationName: String,
    organizationLogoLink: String?,
    compactOrganizationLogoLink: String?,
    accessType: AccessType?,
    accessGroupLocations: List<AccessGroupLocationUI>,
    onCloseClick: () -> Unit,
    onLocationClick: (AccessGroupLocationUI) -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open at full height instead of stopping half-way, so
    // the whole header and list show at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A swipe down or a tap outside the sheet calls onCloseClick, the same callback as the close
    // button.
    ModalBottomSheet(
        onDismissRequest = onCloseClick,
        sheetState = sheetState,
        containerColor = Color.White,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 12.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the button, so a long
                // organization name wraps rather than pushing the close button off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = organizationName, style = OKTheme.cviTypography.title)
                    // The count is the list's size passed as the string's format argument, so
                    // three locations fill the placeholder with 3.
                    Text(
                        text = stringResource(R.string.lokationer, accessGroupLocations.size),
                        style = OKTheme.cviTypography.subtitle
                    )
                    // Temporary shows the expiry text, a space and the date; NoDate shows the
                    // permanent-access text; null or any other access type adds no third line.
                    when (accessType) {
                        is Temporary -> Text(
                            text = stringResource(R.string.GC_EXPIRE_AT) + " " + accessType.expiringAccessDate,
                            style = OKTheme.cviTypography.subtitle
                        )
                        NoDate -> Text(
                            text = stringResource(R.string.GC_ACCESS_TYPE_PERMANENT),
                            style = OKTheme.cviTypography.subtitle
                        )
                        else -> Unit
                    }
                }
                IconButton(onClick = onCloseClick) {
                    // With a null content description, screen readers announce no label for this
                    // button.
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            LazyColumn(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Cards are keyed by locationId so each card keeps its identity when the list
                // changes; a lazy list requires these keys to be unique.
                items(accessGroupLocations, key = { it.locationId }) { location ->
                    AccessGroupLocationItem(
                        logoLink = compactOrganizationLogoLink ?: organizationLogoLink,
                        organizationName = organizationName,
                        accessGroupLocationUI = location,
                        onClick = { onLocationClick(location) },
                    )
                }
            }
        }
    }
}
