/*
 * Measures a Compose layout through a constraint-layout measurer, and an integer mode picks which
 * placement object positions the children. Each branch makes a fresh placeable map and reads two
 * snapshot states so that any change to them reruns this measure. It then asks the measurer for
 * the layout size and reports that size with a placement object built from the measurer, the
 * children and that same map. The map is the hand-off between measuring and placing, so the
 * placement object must get the map that was passed to the measurer in the same pass.
 */
package app.charging.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import app.compose.lambdas2.PlacementLayoutLambda as CardPlacement
import app.compose.lambdas2.PlacementLayoutLambda as ConstraintPlacementLambda
import app.compose.lambdas2.PlacementLayoutLambda as DetailsPlacement
import app.compose.lambdas2.PlacementLayoutLambda as LayoutPlacement
import app.fragments.LayoutPlacer
import app.compose.lambdas2.PlacementLayoutLambda as HomeContentPlacement
import app.compose.lambdas2.PlacementLayoutLambda as HomePlacement
import app.compose.lambdas2.PlacementLayoutLambda as LayoutPlacementLambda
import app.compose.lambdas2.PlacementLayoutLambda
import app.compose.lambdas2.PlacementLayoutLambda as ConstraintPlacement
import app.compose.lambdas2.PlacementLayoutLambda as OverviewContentPlacement
import app.compose.lambdas2.PlacementLayoutLambda as OverviewPlacement
import app.popover.ContentPlacement
import app.popover.MeasureLayoutPlacement
import app.receipts.MeasureLambda
import app.compose.lambdas2.PlacementLayoutLambda as ReceiptPlacement
import app.compose.lambdas2.PlacementLayoutLambda as SessionPlacement
import app.compose.lambdas2.PlacementLayoutLambda as StationPlacement

/**
 * A MeasurePolicy that only reads its two state parameters and never writes them. Writing them
 * elsewhere is what triggers a new measure. mode is fixed at construction, so an instance always
 * uses the same kind of placement.
 */
internal class ConstraintMeasurePolicy (
    val state: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val mode: Int,
    val secondaryState: MutableState<Boolean>,
) : MeasurePolicy {

    // Every mode measures the same way; only the placement block differs.
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = when (mode) {

        // Modes 4, 6, 8 and 9 place through their own classes. Every other mode, including the
        // else branch, builds PlacementLayoutLambda under one of its import aliases.
        0 -> {
            // A new LinkedHashMap in each pass keeps placeables from an earlier measure out of
            // this placement. It keeps entries in the order they are added.
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            // The value is thrown away. The read alone makes this measure pass an observer of the
            // state, so writing the state invalidates the layout and measure runs again.
            state.value
            // Returns the size that the constraint set resolves to under the incoming constraints
            // and layout direction. The last argument is the same in every branch.
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            // This is read after measuring for the same reason as state: a change to this Boolean
            // brings a new measure and placement pass.
            secondaryState.value
            // The layout takes the measurer's width and height. Placement runs later, in the
            // placement phase, through the object given placeableMap here.
            layout(size.width, size.height, placementBlock = ConstraintPlacement(measurer, measurables, placeableMap))
        }
        1 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // This is the same class as mode 0, under a different import alias.
            layout(size.width, size.height, placementBlock = ConstraintPlacementLambda(measurer, measurables, placeableMap))
        }
        2 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // This is the class itself, with no alias. Its aliases cover modes 0, 1, 3, 5, 7 and
            // 10 to 16, and the else branch.
            layout(size.width, size.height, placementBlock = PlacementLayoutLambda(measurer, measurables, placeableMap))
        }
        3 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = LayoutPlacementLambda(measurer, measurables, placeableMap))
        }
        4 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // Mode 4 is the first branch that places through a class other than
            // PlacementLayoutLambda.
            layout(size.width, size.height, placementBlock = LayoutPlacer(measurer, measurables, placeableMap))
        }
        5 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = LayoutPlacement(measurer, measurables, placeableMap))
        }
        6 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // Mode 6 places through MeasureLambda, imported from the receipts package.
            layout(size.width, size.height, placementBlock = MeasureLambda(measurer, measurables, placeableMap))
        }
        7 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = ReceiptPlacement(measurer, measurables, placeableMap))
        }
        8 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // Modes 8 and 9 use the two placement classes imported from the popover package.
            layout(size.width, size.height, placementBlock = MeasureLayoutPlacement(measurer, measurables, placeableMap))
        }
        9 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // ContentPlacement is a popover class, not an alias of PlacementLayoutLambda.
            layout(size.width, size.height, placementBlock = ContentPlacement(measurer, measurables, placeableMap))
        }
        10 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = DetailsPlacement(measurer, measurables, placeableMap))
        }
        11 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = HomePlacement(measurer, measurables, placeableMap))
        }
        12 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = HomeContentPlacement(measurer, measurables, placeableMap))
        }
        13 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = CardPlacement(measurer, measurables, placeableMap))
        }
        14 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = StationPlacement(measurer, measurables, placeableMap))
        }
        15 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = SessionPlacement(measurer, measurables, placeableMap))
        }
        16 -> {
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            // 16 is the highest mode with its own branch.
            layout(size.width, size.height, placementBlock = OverviewPlacement(measurer, measurables, placeableMap))
        }
        else -> {
            // Any mode outside 0 to 16, negative ones included, lands here and still places
            // through PlacementLayoutLambda.
            val placeableMap = LinkedHashMap<Measurable, Placeable>()
            state.value
            val size = measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                257,
            )
            secondaryState.value
            layout(size.width, size.height, placementBlock = OverviewContentPlacement(measurer, measurables, placeableMap))
        }
    }
}
