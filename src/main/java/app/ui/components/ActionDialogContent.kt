/*
 * Lays out an action dialog as a rounded card elevated 8dp whose body comes from
 * ActionDialogCardContent, which gets every argument except badgeIcon. When hasTopPadding is true,
 * the box reserves space above the card and draws a circular badge over the card's top edge.
 * badgeIcon is used only for that badge.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R

@Composable
fun ActionDialogContent(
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
        badgeIcon: Int?,
) {
    // The 40dp top inset makes room for the badge: the 60dp circle sits at the top of the padded
    // area and is shifted up 30dp, so its top is 10dp below the box top and its lower half
    // overlaps the card.
    Box(Modifier.padding(top = if (hasTopPadding) 40.dp else 0.dp)) {
        Card(shape = RoundedCornerShape(12.dp), elevation = 8.dp) {
            ActionDialogCardContent(
                    hasTopPadding,
                    title,
                    message,
                    shouldShowPrimary,
                    onPrimaryClick,
                    shouldShowSecondary,
                    onSecondaryClick,
                    primaryButtonContent,
                    primaryLabel,
                    secondaryButtonContent,
                    secondaryLabel,
            )
        }

        // Declared after the main card, so it draws on top of it, with 10dp elevation against the
        // card's 8dp; a null badgeIcon falls back to the default fail drawable.
        if (hasTopPadding) {
            Card(
                    Modifier.size(60.dp).align(Alignment.TopCenter).offset(y = (-30).dp),
                    shape = CircleShape,
                    elevation = 10.dp
            ) { ComposeActionDialogErrorHeader(badgeIcon ?: R.drawable.icon_general_dialog_fail) }
        }
    }
}
