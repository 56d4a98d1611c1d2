/*
 * When invoked with a placement scope, it passes the stored measurables and the shared
 * measurable-to-placeable map to the measurer's performLayout.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ParkingConfirmPlacement(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: MutableMap<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
	override fun invoke(scope: Placeable.PlacementScope) {
		with(measurer) { scope.performLayout(measurables, placeableMap) }
	}
}
