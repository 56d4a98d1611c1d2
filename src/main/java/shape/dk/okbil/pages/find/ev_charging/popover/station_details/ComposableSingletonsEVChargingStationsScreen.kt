/*
 * Preview composables for pieces of the EV charging stations list screen: access-group titles, a
 * centred location-info text, a close icon and an 18dp spacer item. The title previews pass string
 * resources to AccessTypeGroupTitle. The info text builds an AnnotatedString in which one
 * substring is bold. The LazyItemScope and RowScope receivers mean each preview can only be placed
 * inside a lazy list item or a Row.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import app.theme.AppFonts
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun LazyItemScope.PermanentAccessTitlePreview() {
    // Only this title gets 24dp start, top and end padding; the time-limited title below passes no
    // modifier.
    AccessTypeGroupTitle(
        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
        text = stringResource(id = R.string.connector_with_permanent_access)
    )
}

@Composable
internal fun RowScope.LocationInfoTooltipPreview() {
    // The bold span covers the first occurrence of the bold string inside the message, with an
    // exclusive end. For example, with message "Tap here for info" and bold "here", indexOf gives
    // 4 and the span runs from 4 to 8.
    val summaryText = AnnotatedString.Builder().apply {
        val message = stringResource(id = R.string.find_more_info_about_location)
        val bold = stringResource(id = R.string.find_more_info_about_location_bold_part)
        append(message)
        addStyle(
            SpanStyle(fontWeight = FontWeight.Bold),
            message.indexOf(bold),
            message.indexOf(bold) + bold.length
        )
    }.toAnnotatedString()
    Text(
        text = summaryText,
        fontFamily = AppFonts.FellixFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
}

@Composable
internal fun LazyItemScope.TimeLimitedTitlePreview() {
    AccessTypeGroupTitle(
        text = stringResource(id = R.string.time_limited_chargers)
    )
}

@Composable
private fun ScreenCloseIconPreview() {
    // The drawable R is fully qualified because this file's imported R is the obrono one.
    Icon(
        painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_navbar_close),
        contentDescription = "",
        tint = OKTheme.colors.palette.icon
    )
}

@Composable
internal fun LazyItemScope.EmptyItemPreview() {
    // The 18dp spacer takes a slot in the lazy list but draws nothing.
    Spacer(Modifier.height(18.dp))
}
