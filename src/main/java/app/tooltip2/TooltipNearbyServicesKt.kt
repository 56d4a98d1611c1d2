/*
 * Shows a tooltip whose content is centered 14sp black text from a string resource. Segments
 * wrapped in b tags become bold spans. TooltipNearbyServices hands the text composable to Tooltip,
 * and parseBoldTags turns the markup into styles.
 */
@file:JvmName("TooltipNearbyServicesKt")

package app.tooltip2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import app.tooltip.Tooltip
import app.tooltip.TooltipState2

import dk.ok.android.obrono.R

@Composable
fun TooltipNearbyServices(viewModel: TooltipState2) {
    Tooltip(
        viewModel = viewModel,
        content = {
            TooltipNearbyServicesText()
        }
    )
}

@Composable
fun TooltipNearbyServicesText() {
    val text = buildAnnotatedString {
        // The outer style sets size and color for the whole string, and the bold spans nest inside
        // it.
        withStyle(TextStyle(fontSize = 14.sp, color = Color.Black).toSpanStyle()) {
            append(parseBoldTags(stringResource(R.string.tooltip_nearby_services)))
        }
    }

    Text(
        text = text,
        textAlign = TextAlign.Center,
    )
}

// Text between <b> and </b> tags is rendered bold
fun parseBoldTags(input: String): AnnotatedString {
    return buildAnnotatedString {
        // Splitting on both tags puts text inside tags at odd indices, so "a<b>b</b>c" gives ["a",
        // "b", "c"] and only "b" is bold. The tags themselves are dropped, and unmatched tags just
        // flip the alternation.
        input.split("<b>", "</b>").forEachIndexed { index, part ->
            if (index % 2 == 1) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
        }
    }
}
