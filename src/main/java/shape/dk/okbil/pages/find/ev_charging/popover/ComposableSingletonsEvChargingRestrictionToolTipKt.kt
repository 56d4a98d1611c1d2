/*
 * Builds the charging restriction tooltip text. It loads a full sentence and a fragment of it from
 * string resources, bolds the first place the fragment occurs, and renders the result as centred,
 * medium-weight 14sp text in the Fellix font family.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import app.theme.AppFonts

/**
 * Holds the composable lambdas used by the EV charging restriction tooltip.
 */
object ComposableSingletonsEvChargingRestrictionToolTipKt {
    /**
     * Centered text with information about the location, with its bold part emphasised.
     */
    internal val previewContent: @Composable () -> Unit = {
        val contentFull = stringResource(R.string.find_more_info_about_location)
        val contentFullBoldPart =
            stringResource(R.string.find_more_info_about_location_bold_part)
        val text =
            AnnotatedString.Builder().run {
                append(contentFull)
                // The bold span starts at the fragment's first index and ends at that index plus
                // the fragment's length, exclusive. For example, with "Read more here" and "more",
                // indexOf gives 5, so the span covers 5 until 9.
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start = contentFull.indexOf(contentFullBoldPart),
                    end = contentFullBoldPart.length + contentFull.indexOf(contentFullBoldPart)
                )
                this.toAnnotatedString()
            }
        Text(
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.FellixFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
    }
}
