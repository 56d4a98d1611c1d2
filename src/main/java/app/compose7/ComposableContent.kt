/*
 * Renders a single nullable text in one of nine visual variants, chosen by the integer kind fixed
 * at construction. Content reads the two constructor values on each composition and branches once,
 * so there is no other state and no required call order. The variants differ in theme colour,
 * typography and padding, and in how a null text is handled: some render an empty string, some
 * render nothing, and one fades in and out. Any kind outside 0 to 7 falls through to a row that
 * pairs struck-through text.withKr() with a rounded highlighted badge.
 */
package app.compose7

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.HSpacer
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.extensions.withKr
import app.theme.ThemeLocals.LocalAppCviColors
import app.theme.ThemeLocals.LocalCviTypography

// Shows one of several small text contents; [kind] selects which one is rendered.
class ComposableContent(
    val text: String?,
    val kind: Int
) {
    /**
     * Must be called from a composable scope, because it reads CompositionLocals such as
     * LocalAppCviColors.current, which a theme above the call site has to provide.
     */
    @Composable
    fun Content() {
        // The branch depends on kind alone; for example, kind = 3 with text = null still composes
        // the fade container but keeps its caption hidden.
        when (kind) {
            // White body text with 6dp horizontal and 2dp vertical padding; a null text still
            // takes up this padded space as an empty string.
            0 -> {
                Text(
                    text = text ?: "",
                    modifier = Modifier.padding(
                        start = 6.dp,
                        top = 2.dp,
                        end = 6.dp,
                        bottom = 2.dp
                    ),
                    color = LocalAppCviColors.current.white,
                    style = LocalCviTypography.current.bodyText
                )
            }
            1 -> {
                // Limited to one line, so a longer label is cut with an ellipsis instead of
                // wrapping.
                Text(
                    text = text ?: "",
                    color = LocalAppCviColors.current.navy100,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalCviTypography.current.labelText
                )
            }
            2 -> {
                // A null text emits nothing here, so the slot takes no space, unlike kinds 0, 1, 4
                // and 5.
                if (text != null) {
                    Text(
                        text = text,
                        color = LocalAppCviColors.current.brown100,
                        style = LocalCviTypography.current.captionText
                    )
                }
            }
            3 -> {
                // Visibility follows whether text is null; the ?: "" fallback below keeps the Text
                // composable while the exit fade plays after text has become null.
                AnimatedVisibility(
                    visible = text != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Text(
                        text = text ?: "",
                        color = LocalAppCviColors.current.brown100,
                        style = LocalCviTypography.current.captionText
                    )
                }
            }
            4 -> {
                // Uses the Text from androidx.compose.material rather than the imported material3
                // Text, with 8dp horizontal and 4dp vertical padding.
                androidx.compose.material.Text(
                    text = text ?: "",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = LocalAppCviColors.current.indigo100,
                    style = LocalCviTypography.current.subtitleText
                )
            }
            5 -> {
                Text(
                    text = text ?: "",
                    color = LocalAppCviColors.current.navy100,
                    style = LocalCviTypography.current.captionText
                )
            }
            6 -> {
                // Same null handling as kind 2, but drawn in navy100 instead of brown100.
                if (text != null) {
                    Text(
                        text = text,
                        color = LocalAppCviColors.current.navy100,
                        style = LocalCviTypography.current.captionText
                    )
                }
            }
            7 -> {
                if (text != null) {
                    Text(
                        text = text,
                        color = LocalAppCviColors.current.navy100,
                        style = LocalCviTypography.current.captionText
                    )
                }
            }
            else -> {
                // Reached for every kind other than 0 to 7, including negative values; it takes
                // colours and typography from OkThemeAccess rather than from the composition
                // locals used above.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // text is passed to withKr even when it is null, so this branch does no null
                    // filtering of its own.
                    Text(
                        text = text.withKr(),
                        style = OkThemeAccess.cviTypography.captionText.copy(
                            textDecoration = TextDecoration.LineThrough
                        ),
                        color = OkThemeAccess.appCviColors.brown100
                    )
                    // An 8dp gap separates the struck-through text from the badge.
                    HSpacer(8.dp)
                    // Clipping before background makes the highlight fill follow the 16dp rounded
                    // corners, and the padding applied afterwards sits inside the filled area.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(OkThemeAccess.okCviColors.highlight)
                            .padding(
                                horizontal = 8.dp,
                                vertical = 2.dp
                            )
                    ) {
                        // titleText with its lineHeight overridden to 15sp keeps the badge text
                        // tight within the 2dp vertical padding.
                        Text(
                            text = stringResource(R.string.free_wash),
                            style = OkThemeAccess.cviTypography.titleText.copy(
                                lineHeight = 15.sp
                            ),
                            color = OkThemeAccess.okCviColors.onHighlight,
                        )
                    }
                }
            }
        }
    }
}
