/*
 * Builds the consent sheet's scrolling column with a centred title and subtitle separated by fixed
 * spacers. In Allow mode only, the allow button follows with its own space below. Any other mode,
 * or null, shows only the texts, so the column ends with the 64 dp spacer.
 */
package consent.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import components.PrimaryButton
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.ok.android.obrono.R

/**
 * Body of the messages consent sheet, below the sheet's handle header. The allow button is only
 * shown in [MessagesBottomSheetMode.Allow].
 */
@Composable
internal fun ConsentScreen(
    mode: MessagesBottomSheetMode?,
    onAllowPressed: () -> Unit,
    topInset: Dp,
) {
    // The header height is added on top of the base 12dp top padding.
    Column(
        Modifier
            .padding(start = 24.dp, top = topInset + 12.dp, end = 24.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        // With the 12 dp top padding, the title starts topInset + 56 dp from the top; a 48 dp
        // inset puts it at 104 dp.
        VSpacer(44.dp)
        // Balanced line breaking evens out the lengths of the title's lines instead of filling
        // each line before the next.
        Text(
            text = stringResource(R.string.messages_consent_title),
            modifier = Modifier.padding(horizontal = 6.dp),
            color = OKTheme.appCviColors.textPrimary,
            textAlign = TextAlign.Center,
            style = OKTheme.cviTypography.title.copy(
                lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
            ),
        )
        VSpacer(25.dp)
        // The Simple strategy fills each line as far as it goes before breaking, unlike the
        // title's balanced breaks.
        Text(
            text = stringResource(R.string.messages_consent_subtitle),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = OKTheme.appCviColors.textSecondary,
            textAlign = TextAlign.Center,
            style = OKTheme.cviTypography.subtitle.copy(
                lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Simple),
            ),
        )
        VSpacer(64.dp)
        // A null mode is not equal to Allow, so it leaves out both the button and its trailing
        // spacer.
        if (mode == MessagesBottomSheetMode.Allow) {
            // Left enabled and not loading, so every tap calls onAllowPressed.
            PrimaryButton(
                title = stringResource(R.string.allow),
                modifier = Modifier.fillMaxWidth(),
                onClick = onAllowPressed,
            )
            VSpacer(60.dp)
        }
    }
}
