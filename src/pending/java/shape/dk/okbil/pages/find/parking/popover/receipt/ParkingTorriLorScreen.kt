package shape.dk.okbil.pages.find.parking.popover.receipt

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

@Composable
fun ColumnScope.drawCoopIcon() {
    val tint = OKTheme.colors.palette.iconTint
    // Size is set before padding, so the box stays 50dp and the icon draws in 34dp; a null
    // description leaves it unannounced by screen readers.
    Icon(
        painter = painterResource(R.drawable.icon_coop),
        contentDescription = null,
        modifier = Modifier
            .size(50.dp)
            .padding(8.dp),
        tint=tint
    )
}
