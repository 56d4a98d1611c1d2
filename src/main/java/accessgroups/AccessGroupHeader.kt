package accessgroups

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.brarono.common.designsystem.theme.OKTheme

/** The title block of an access group's sheet: the title over its subtitle. */
object AccessGroupHeader {
    @Composable
    fun header(title: String, subtitle: String, modifier: Modifier? = null) {
        Column(modifier = modifier ?: Modifier) {
            Text(text = title, style = OKTheme.cviTypography.title)
            Text(text = subtitle, style = OKTheme.cviTypography.subtitle)
        }
    }
}
