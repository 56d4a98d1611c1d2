package shape.dk.okbil.pages.onboarding.redesign.page3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bindingadapters.OkThemeAccess
import app.ui.common.HSpacer
import dk.ok.android.obrono.R

/**
 * Wraps its own Row, so the icon and text stay start-aligned and vertically centred whatever
 * arrangement the calling row uses.
 */
private val scrollButtonContent: @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The icon tint and the text colour both use hintColor, so the arrow and label always
        // match.
        val iconTint = OkThemeAccess.current().colors.hintColor
        Icon(
            painter = painterResource(R.drawable.ic_onboarding_marketing_scroll_arrow),
            contentDescription = "scroll",
            tint = iconTint
        )
        HSpacer(8.dp)
        Text(
            stringResource(R.string.scroll_and_continue),
            style = OkThemeAccess.typography().hintStyle,
            color = OkThemeAccess.current().colors.hintColor
        )
    }
}
