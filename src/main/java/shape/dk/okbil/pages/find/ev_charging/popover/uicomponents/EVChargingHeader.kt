package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import dk.brarono.goodfellow.R

import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun headerCloseButton() {
    IconButton(
        onClick = { }
    ) {
        headerCloseIcon()
    }
}

@Composable
fun headerCloseIcon() {
    // Explicit tint overrides the content color IconButton provides; screen readers announce
    // "Close" for this icon.
    Icon(
        painter = painterResource(R.drawable.close_icon),
        contentDescription = "Close",
        tint = OKTheme.colors.palette.iconTint
    )
}
