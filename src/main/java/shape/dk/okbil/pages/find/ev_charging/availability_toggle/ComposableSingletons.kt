/*
 * Preview composable that keeps two boolean states: one is passed to AvailabilityToggle and sets
 * the order of its items, the other only flips a button's label between "Hide" and "Show".
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object ComposableSingletons {
    @Composable
    fun ColumnScope.previewContent() {
        val availabilityToggle = remember { mutableStateOf(true) }
        val availabilityState = remember { mutableStateOf(true) }

        val buttonLabelTitle =
            if (availabilityState.value) "Hide" else "Show"

        // True puts Title before ToggleStatus and false reverses it, so each toggle tap swaps the
        // order on the next recomposition.
        val toggleAvailabilityItems =
            if (availabilityToggle.value) listOf(
                    AvailabilityToggleViewItem.Title,
                    AvailabilityToggleViewItem.ToggleStatus,
                ) else listOf(
                    AvailabilityToggleViewItem.ToggleStatus,
                    AvailabilityToggleViewItem.Title
                )
        // The lambda inverts availabilityToggle, which recomposes this preview with the other list
        // order.
        AvailabilityToggle(
            true,
            availabilityToggle.value,
            toggleAvailabilityItems,
            { availabilityToggle.value = !availabilityToggle.value }
        )


        Button(
            onClick = { availabilityState.value = !availabilityState.value }
        ) {
            Text(buttonLabelTitle)
        }
    }
}
