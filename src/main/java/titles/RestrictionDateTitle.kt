package titles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The title over a group of connectors restricted until the same date, one step below the
 * access-type group title.
 */
@Composable
fun RestrictionDateTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = OKTheme.cviTypography.subheading,
    )
}
