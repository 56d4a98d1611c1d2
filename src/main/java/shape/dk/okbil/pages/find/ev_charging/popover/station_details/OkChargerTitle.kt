/*
 * Shows a station-details title as one navy text line, with an optional count added after the
 * title string.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.common.PreviewColumn as previewColumn
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun OkChargerTitle(count: Int?, title: String) {
    // A null count adds nothing, so only the title shows; otherwise the count becomes text
    // followed by one space.
    val s = count?.let { "$it " } ?: ""

    Text(
        text = "$title$s",
        style = OKTheme.cviTypography.title.copy(
            color = OKTheme.appCviColors.Navy100
        )
    )
}

@Composable
@Preview
private fun Preview_OKChargerTitle() {
    previewColumn {
        OkChargerTitlePreview()
    }
}
