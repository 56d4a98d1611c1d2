/*
 * Stacks header, filter and footer slots vertically at full width, each aligned top-start.
 */
package app.filter.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun filterBottomSheetLayout(
    header: @Composable () -> Unit,
    filter: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            header()
        }
        // Weight 1 with fill false lets the filter area take the height left after header and
        // footer are measured. The area may also stay smaller, at its content's size, so a tall
        // filter is squeezed while header and footer keep their height.
        Box(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // This inner box wraps the filter at its own size and places it top-start inside the
            // full-width area.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                filter()
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            footer()
        }
    }
}
