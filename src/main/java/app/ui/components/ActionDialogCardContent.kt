/*
 * Builds the action dialog's card body as one centred column. Each optional button brings its own
 * spacer, so a hidden button leaves no gap. The caller owns both click callbacks and the button
 * contents.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The action dialog's card: title and message, then the primary and the secondary button, each
 * only when asked for. With top padding the text starts below the badge that overlaps the card.
 * The labels name the buttons for accessibility; the button contents draw them.
 */
@Composable
internal fun ActionDialogCardContent(
    hasTopPadding: Boolean,
    title: String,
    message: String,
    shouldShowPrimary: Boolean,
    onPrimaryClick: () -> Unit,
    shouldShowSecondary: Boolean,
    onSecondaryClick: () -> Unit,
    primaryButtonContent: @Composable RowScope.() -> Unit,
    primaryLabel: String,
    secondaryButtonContent: @Composable RowScope.() -> Unit,
    secondaryLabel: String,
) {
    // With hasTopPadding the top inset grows from 16dp to 40dp; start, end and bottom stay 16dp
    // either way.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = if (hasTopPadding) 40.dp else 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = OKTheme.cviTypography.h4, color = OKTheme.colors.primary.onSurfacePrimary, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(message, style = OKTheme.cviTypography.body, color = OKTheme.colors.primary.onPrimaryMuted, textAlign = TextAlign.Center)
        // The 16dp spacer sits inside this branch, so when shouldShowPrimary is false the message
        // ends the column's text with no trailing gap.
        if (shouldShowPrimary) {
            Spacer(Modifier.height(16.dp))
            // primaryLabel goes into the button's semantics, so the spoken name is set apart from
            // whatever primaryButtonContent draws.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = primaryLabel },
                content = primaryButtonContent
            )
        }
        // Only 8dp separates the secondary button. If the primary is hidden, that 8dp follows the
        // message directly, which is tighter than the primary's 16dp.
        if (shouldShowSecondary) {
            Spacer(Modifier.height(8.dp))
            TextButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth().semantics { contentDescription = secondaryLabel },
                content = secondaryButtonContent
            )
        }
    }
}
