/*
 * Builds the trailing end of a settings row as one Row: the optional value text in indigo, then a
 * chevron tinted with the brand primary colour.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The trailing part of a settings row: the current value (when there is one) and a chevron. A
 * null onClick leaves it not clickable.
 */
@Composable
fun PreferencesCardContent(value: String?, onClick: (() -> Unit)?) {
    // clickableOnce with a ripple is attached only for a non-null onClick. Otherwise the plain
    // Modifier adds no click handling and no ripple.
    Row(
        modifier = onClick?.let { Modifier.clickableOnce(indication = ripple(), onClick = it) } ?: Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (value != null) {
            // The 8 dp end padding separates the value from the chevron. With no value, the
            // chevron stands alone.
            Text(
                text = value,
                modifier = Modifier.padding(end = 8.dp),
                style = OKTheme.cviTypography.body,
                color = OKTheme.appCviColors.Indigo100
            )
        }
        // A null contentDescription makes accessibility services skip the chevron as decorative.
        Icon(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            tint = OKTheme.okCviColors.primary
        )
    }
}
