/*
 * Composables for the parking pop-over: one lays out a block of body text inset inside a full-size
 * box, and a private function hands its work to ParkingCardHeaderPreview.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dialogs.DaldaTraItem
import kotlin.sequences.first

@Composable
fun popoverContent(item : DaldaTraItem) {
    // Padding comes after fillMaxSize, so the text is inset 24dp from the sides and 16dp from the
    // top within the full area. TopStart flips to the right side in right-to-left layouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // LoremIpsum(200) generates a sequence holding one 200-word text, and first() takes that
        // text.
        Text(
            text = LoremIpsum(200).values.first(),
            style = OKTheme.cviTypography.body
        )
    }
}

@Composable
private fun cardHeaderPreview() = ParkingCardHeaderPreview()
