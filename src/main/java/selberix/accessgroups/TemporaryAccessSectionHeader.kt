/*
 * Shows a full-width highlighted row with a restricted-access icon and a text saying when access
 * expires. The expiry arrives as an already formatted string.
 */
package selberix.accessgroups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun TemporaryAccessSectionHeader(
    modifier: Modifier,
    expiresAt: String
) {
    // Padding follows background, so the 16dp space lies inside the highlighted area.
    Row(
        modifier = l5_2.g(modifier.fillMaxWidth(), 8f)
            .background(OKTheme.colors.primary.tertiaryHighlight)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description and a fixed black tint, so it is treated as
        // decorative and ignores the theme's colors.
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(R.drawable.icon_restricted_access_medium),
            contentDescription = null,
            tint = Color.Black
        )
        HSpacer(8.dp)
        // The text is drawn 1dp lower without changing the row's measured size. expiresAt fills
        // the placeholder of the access_expires_at string.
        Text(
            modifier = Modifier.offset(y = 1.dp),
            text = stringResource(R.string.access_expires_at, expiresAt),
            style = OKTheme.cviTypography.sectionHeader
        )
    }
}
