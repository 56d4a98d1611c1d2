package app.availability

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.Availability2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R
import frontpagestate.DeniedAskAgain
import frontpagestate.DeniedForever
import frontpagestate.PartiallyGranted
import frontpagestate.PermissionNotAsked

/**
 * The front page's location prompt, shown in place of the nearby services while the location
 * can't be used: its title and text follow why (never asked, only approximate, denied, or GPS
 * off), and a tap anywhere, or on "enable location", calls [onClick].
 */
@Composable
fun AvailabilityView(availability: Availability2, onClick: () -> Unit) {
    val (title, text) = when (availability) {
        PermissionNotAsked -> R.string.location_permission_not_requested_title to R.string.location_permission_not_requested
        PartiallyGranted -> R.string.location_permission_partially_granted_title to R.string.location_permission_partially_granted
        DeniedAskAgain, DeniedForever -> R.string.location_permission_denied_title to R.string.location_permission_denied
        // Granted, but the device's location (GPS) is switched off.
        else -> R.string.gps_permission_title to R.string.gps_permission_text
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Text(text = stringResource(title), style = OKTheme.cviTypography.title)
        Spacer(Modifier.height(4.dp))
        Text(text = stringResource(text), style = OKTheme.cviTypography.body)
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(R.string.enable_location), style = OKTheme.cviTypography.link)
    }
}
