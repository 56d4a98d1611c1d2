package app.accessgroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import accessgroup.NoDate
import accessgroup.Temporary
import app.bindingadapters.AccessType
import app.compose.map.EVMiniMapMarker
import app.compose.map.RestrictedBrandBadge
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * Top bar of an access group's locations sheet: the map button, the organization's name over
 * [groupName] (the line under the title) and how long the access lasts, and a close button that
 * calls [onCloseClick].
 */
@Composable
fun Bar(
    accessType: AccessType?,
    organizationName: String,
    groupName: String,
    onCloseClick: () -> Unit,
    mapButtonContent: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        mapButtonContent()
        HSpacer(12.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = organizationName, style = OKTheme.cviTypography.title)
            Text(text = groupName, style = OKTheme.cviTypography.subtitle)
            when (accessType) {
                is Temporary -> Text(
                    text = stringResource(R.string.GC_EXPIRE_AT) + " " + accessType.expiringAccessDate,
                    style = OKTheme.cviTypography.subtitle,
                )
                NoDate -> Text(
                    text = stringResource(R.string.GC_ACCESS_TYPE_PERMANENT),
                    style = OKTheme.cviTypography.subtitle,
                )
                else -> Unit
            }
        }
        IconButton(onClick = onCloseClick) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * The marker the group's locations carry on the map: the organization's brand badge, read out
 * with the group's name (the organization's where the group has none).
 */
@Composable
fun MapButton(
    organizationName: String,
    groupName: String?,
) {
    EVMiniMapMarker(
        RestrictedBrandBadge(organizationName, null),
        Modifier
            .size(40.dp)
            .semantics { contentDescription = groupName ?: organizationName },
        badgeTextSize = 9.sp,
    )
}

/**
 * One row of the locations sheet: a mini map of [location], its name and address and the access
 * cards that work there. Tapping the row hands the location to [onLocationClick].
 */
@Composable
fun LocationListItem(
    location: CSOLocation,
    onLocationClick: (CSOLocation) -> Unit,
    accessCards: List<String>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onLocationClick(location) }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MiniMap(
            logoLink = null,
            organizationName = location.organizationName,
            lng = location.coordinates,
        )
        HSpacer(12.dp)
        Column {
            Text(text = location.name, style = OKTheme.typography.bodyBold)
            VSpacer(4.dp)
            Text(text = location.address, style = OKTheme.typography.bodySmall)
            if (accessCards.isNotEmpty()) {
                VSpacer(4.dp)
                Text(text = accessCards.joinToString(), style = OKTheme.typography.bodySmall)
            }
        }
    }
}
