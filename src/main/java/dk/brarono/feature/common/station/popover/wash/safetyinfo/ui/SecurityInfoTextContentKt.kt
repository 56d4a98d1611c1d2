/*
 * Composables that render the wash safety text for a station popover. SecurityInfoTextContent
 * picks takt or normal content from its flag. Both variants read string resources into lists and
 * hand them to Section, which draws a heading followed by numbered or plain lines. Normal content
 * stacks a numbered in-car section and a one-paragraph outside-car section, while takt content
 * shows only the numbered in-car section under its own title.
 */
@file:JvmName("SecurityInfoTextContentKt")

package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

/**
 * The caller's modifier goes on the wrapping Column, so both sections keep the default Modifier
 * and are sized and placed by that column.
 */
@Composable
fun NormalWashTextContent(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Section(
            title = stringResource(id = R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_TITLE),
            lines = listOf(
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_1),
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_2),
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_3),
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_4),
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_5),
                stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_6),
            ),
            type = LineType.Numbered,
        )
        // Section adds no space after its last line, so this 16dp gap is the only thing separating
        // the two sections.
        VSpacer(16.dp)
        Section(
            title = stringResource(id = R.string.WASH_SECURITY_TEXT_OUTSIDE_CAR_SECTION_TITLE),
            lines = listOf(
                stringResource(R.string.WASH_SECURITY_TEXT_OUTSIDE_CAR_SECTION_LINE_1),
            ),
            type = LineType.Paragraph,
        )
    }
}

/**
 * Lays out the title, a fixed 16dp gap, then the lines in an inner column spaced 12dp apart. An
 * empty list still draws the title and the gap.
 */
@Composable
fun Section(
    title: String,
    lines: List<String>,
    type: LineType,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = ThemeColors.Navy100,
            style = OKTypography.heading,
        )
        VSpacer(16.dp)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            when (type) {
                LineType.Numbered -> {
                    // Numbers come from the zero-based index plus one, so six lines show "1. "
                    // through "6. ". The number and the text are separate Texts in a top-aligned
                    // Row, so a line that wraps keeps its number level with its first row.
                    lines.forEachIndexed { index, line ->
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = "${index + 1}. ",
                                color = ThemeColors.Navy100,
                                style = OKTypography.body,
                            )
                            Text(
                                text = line,
                                color = ThemeColors.Navy100,
                                style = OKTypography.body,
                            )
                        }
                    }
                }
                LineType.Paragraph -> {
                    // Each entry becomes its own Text with no prefix, and the 12dp spacing comes
                    // from the enclosing column.
                    lines.forEach {
                        Text(
                            text = it,
                            color = ThemeColors.Navy100,
                            style = OKTypography.body,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SecurityInfoTextContent(
    isTakt: Boolean,
    modifier: Modifier,
) {
    // True selects the takt variant and false the normal one. The same modifier is passed through
    // either way.
    if (isTakt) {
        TaktWashTextContent(modifier)
    } else {
        NormalWashTextContent(modifier)
    }
}

@Composable
fun TaktWashTextContent(
    modifier: Modifier,
) {
    // The six line strings are the same as in the normal variant and only the title resource
    // differs. The modifier is applied directly to this single Section.
    Section(
        title = stringResource(id = R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_TITLE_TAKT),
        lines = listOf(
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_1),
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_2),
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_3),
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_4),
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_5),
            stringResource(R.string.WASH_SECURITY_TEXT_IN_CAR_SECTION_LINE_6),
        ),
        type = LineType.Numbered,
        modifier = modifier,
    )
}
