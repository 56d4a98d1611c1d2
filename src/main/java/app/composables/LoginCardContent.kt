package app.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import dk.ok.android.obrono.R
import app.receipts.WashInfoContent
import androidx.compose.material3.Text as Material3Text

/**
 * Lays out the text column and login button in one row. The column takes whatever width the button
 * leaves, so long titles wrap instead of squeezing the button.
 */
@Composable
internal fun LoginCardContent(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    label: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 22.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title and subtitle column
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = ThemeAccess.typography.title,
                color = ThemeAccess.textColors.primary
            )

            VSpacer(8.dp)

            Text(
                text = subtitle,
                style = ThemeAccess.typography.body,
                color = ThemeAccess.colors.Navy100
            )
        }

        // With the column weighted to fill the row, SpaceBetween leaves no gap, so this spacer is
        // the only space between the text and the button.
        HSpacer(12.dp)

        // log in button
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeAccess.palette.accent.brand
            ),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
        ) {
            Text(
                text = label
            )
        }
    }
}

/**
 * Emits two siblings with no container of its own, so how they stack depends on the caller's
 * parent layout.
 */
@Composable
fun ActiveVelteTecCardContent(
    infoTitle: String,
    infoText: String,
    statusText: String,
    onUnsubscribeClick: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(5.dp)
            .clip(ThemeAccess.shapes.Medium)
    ) {
        WashInfoContent(infoTitle, infoText, 1).invoke(this, currentComposer, 0)
    }

    // Status text with the unsubscribe action pushed to the end
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 15.dp, bottom = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Material3Text(
            text = statusText,
            color = ThemeAccess.statusColors.highlight,
            style = ThemeAccess.typography.label
        )

        // Takes all free width, pushing the unsubscribe action to the end of the row.
        Spacer(Modifier.weight(1f))

        // Clip comes before clickable to keep the ripple inside the rounded shape. Padding after
        // clickable makes the 4dp inset part of the touch area.
        Material3Text(
            text = stringResource(R.string.free_wash_active_unsubscribe_cta),
            modifier = Modifier
                .clip(ThemeAccess.shapes.Small)
                .clickable { onUnsubscribeClick() }
                .padding(4.dp),
            color = ThemeAccess.colors.linkColor,
            style = ThemeAccess.typography.label
        )
    }
}
