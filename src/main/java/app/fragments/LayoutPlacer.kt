/*
 * Runs the placement phase of a constraint layout by handing the placement scope, the measurables
 * and their placeables to the measurer's performLayout.
 */
package app.fragments

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacer(
    private val measurer: Measurer2,
    private val measureResultsCache: List<Measurable>,
    private val measurablesCache: LinkedHashMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // The measurable list goes first, then the map from each measurable to its placeable.
            scope.performLayout(measureResultsCache, measurablesCache)
        }
    }
}
