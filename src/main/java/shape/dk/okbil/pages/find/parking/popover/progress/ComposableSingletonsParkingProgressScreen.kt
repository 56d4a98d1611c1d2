/*
 * Reusable composable lambdas that stack an icon over a caption for the parking progress action
 * buttons. Each draws an image with no content description, then a 6 dp gap from VSpacer, then a
 * caption-styled string resource. The extend and stop versions differ in icon, string and text
 * colour.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import app.ui.common.VSpacer

/**
 * Extend button content: its caption uses the fixed CVI black, not the theme's primary text colour
 * that the stop versions use.
 */
internal val extendActionButtonContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_forlaeng_black),
        contentDescription = null,
    )
    VSpacer(6.dp)
    Text(
        text = stringResource(R.string.PARKING_PRODUCT_SELECTION_EXTEND_ACTION_BUTTON_TITLE),
        color = OKTheme.appCviColors.black,
        style = OKTheme.cviTypography.caption,
    )
}

/**
 * Stop button content with a ColumnScope receiver, so it can be passed to column-typed slots; its
 * caption follows the theme's primary text colour.
 */
internal val stopActionButtonContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_afslut),
        contentDescription = null,
    )
    VSpacer(6.dp)
    Text(
        text = stringResource(R.string.PARKING_PROGRESS_STOP_ACTION_BUTTON_TITLE),
        color = OKTheme.colors.text.primary,
        style = OKTheme.cviTypography.caption,
    )
}

// Same content as stopActionButtonContent, for callers without a column scope
internal val stopActionContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_afslut),
        contentDescription = null,
    )
    VSpacer(6.dp)
    Text(
        text = stringResource(R.string.PARKING_PROGRESS_STOP_ACTION_BUTTON_TITLE),
        color = OKTheme.colors.text.primary,
        style = OKTheme.cviTypography.caption,
    )
}
