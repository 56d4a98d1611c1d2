/*
 * Draws a rounded mint card asking the user to read the safety instructions, with a tappable
 * read-more link under the warning text and a green accept button. The caller passes both
 * callbacks and a string resource id for the button label. The link text carries a string
 * annotation, and the click handler uses it to tell taps on the link from taps on the rest of the
 * warning.
 */
package app.wash.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import dk.ok.android.obrono.R

@Composable
fun AcceptBox(
    onAcceptClicked: () -> Unit,
    onReadMoreClicked: () -> Unit,
    modifier: Modifier,
    buttonText: Int) {
    // The caller's modifier is applied first, so its placement and size come before the fill,
    // background and padding set here; the larger top padding of 28.dp leaves room above the
    // heading.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.Mint100, shape = AppShapes.Medium)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.read_safety_instructions),
            color = ThemeColors.Navy100,
            style = OKTypography.body
        )
        VSpacer(4.dp)
        val readMoreString = stringResource(R.string.read_more)
        // The read-more text serves as both tag and value of the annotation, and the click handler
        // never checks the tag, so any annotation found at the tapped offset counts as a link tap.
        val annotatedText = buildAnnotatedString {
            append(stringResource(R.string.instructions_continue_warning))

            // Bold hint-purple styling marks the link against the indigo warning text.
            withStyle(OKTypography.bold.toSpanStyle().copy(color = OkThemeAccess.colors.primary.hintPurple)) {
                pushStringAnnotation(readMoreString, readMoreString)
                append(readMoreString)
            }
        }
        ClickableText(text = annotatedText, style = OKTypography.small.copy(color = ThemeColors.Indigo100)) { offset ->
                // Only clicks on the annotated "read more" part open the instructions
                annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let { onReadMoreClicked() }
        }
        VSpacer(28.dp)
        // buttonText is resolved with stringResource, so callers must pass an R.string id.
        greenButtonWithText(stringResource(buttonText), onClick = onAcceptClicked)
    }
}
