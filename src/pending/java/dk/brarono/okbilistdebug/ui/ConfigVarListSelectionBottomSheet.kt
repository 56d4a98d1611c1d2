package dk.brarono.okbilistdebug.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistdebug.R

// Checkmark when selected, otherwise an empty outlined circle
internal val SelectionIcon: @Composable (Boolean) -> Unit = { selected ->
    if (selected) {
        // A null contentDescription makes the icon decorative, so screen readers skip it.
        Icon(painterResource(id = R.drawable.icon_selector_checkmark), contentDescription = null, tint = OKTheme.colors.primary.hintPurple)
    } else {
        // border comes before clip and background, so the 1dp ring is drawn over the clipped
        // circular fill and stays visible.
        Box(Modifier.size(20.dp).border(1.dp, SolidColor(OKTheme.colors.base.border), CircleShape).clip(CircleShape).background(OKTheme.colors.base.background)) {}
    }
}
