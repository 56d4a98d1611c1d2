/*
 * Two centered text composables for onboarding pages share one pattern: each takes a theme text
 * style and swaps in a balanced line-break strategy so wrapped lines come out at similar lengths.
 * The title starts from the heading break preset and the subtitle from the paragraph preset, each
 * with its own theme color.
 */
package shape.dk.okbil.pages.onboarding.redesign.commonui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun OnboardingTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = text,
        style = OKTheme.cviTypography.title.copy(
            lineBreak = LineBreak.Heading.copy(strategy = LineBreak.Strategy.Balanced)
        ),
        color = OKTheme.colors.primary.titleText,
        textAlign = TextAlign.Center
    )
}

@Composable
fun OnboardingSubtitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = text,
        style = OKTheme.cviTypography.subtitle.copy(
            lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)
        ),
        color = OKTheme.colors.secondary.subtitleText,
        textAlign = TextAlign.Center
    )
}
