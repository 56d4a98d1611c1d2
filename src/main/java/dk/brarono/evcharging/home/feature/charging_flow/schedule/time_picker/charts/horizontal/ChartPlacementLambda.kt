package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class ChartPlacementLambda(
    val placeables: ArrayList<Placeable>,
    val spacing: Int,
    val constraints: Long,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Each placeable sits one spacing step higher than the previous, counted from the maximum height.
        placeables.forEachIndexed { index, placeable ->
            val offset = if (index == 0) 0 else index * spacing
            with(placementScope) {
                // With spacing 10 and a max height of 300, items are placed at y 300, 290 and 280.
                placeable.place(0, Constraints(constraints).maxHeight - offset)
            }
        }
    }
}
