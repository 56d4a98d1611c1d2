package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.goodfellow.R

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Built on Material 2 IconButton and Icon, unlike headerCloseButton's Material 3 pair, so ripple
 * and default sizing follow Material 2.
 */
@Composable
fun confirmationCloseButton() {
    IconButton(
        onClick = { }
    ) {
        confirmationCloseIcon()
    }
}

@Composable
fun confirmationCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.close_icon),
        contentDescription = "Close",
        tint = OKTheme.colors.palette.iconTint
    )
}
