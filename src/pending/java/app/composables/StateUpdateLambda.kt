/*
 * One function object serves as many different UI callbacks. The integer kind chosen at
 * construction picks a branch, which casts the incoming value to the type that callback delivers.
 * The branch then writes that value, or something derived from it, into the shared MutableState.
 * Because the state is untyped, the caller must pair each kind with a state holding the matching
 * type; a mismatched value or stored state fails with ClassCastException. Most branches return
 * Unit, while the offset branch and the final delegating branches return whatever their called
 * function returns.
 */
package app.composables

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import chart.LineChartDefaults
import app.layout.ConfigSnapshot
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DraggingSectionHorizontal
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.jalverex.entities.VelteTecSubscription
import collections.CollectionUtils as ListUtils2
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.pages.find.parking.createMapView
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.setHeaderState
import shape.dk.okbil.pages.find.parking.updateHeaderState
import shape.dk.okbil.pages.frontpage.ignoreStateChange
import app.onboarding2.StringTitle
import app.ui.compose4.ActiveWashProduct
import app.compose.screens.VelteTecSubscriptionInfo

/**
 * Callback that writes the value it receives (or something derived from it) into [state];
 * [kind] selects which of the callbacks this instance stands for.
 */
public class StateUpdateLambda(
    public val state: MutableState<Any?>,
    public val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            state.value = value as List<*>
            Unit
        }
        1 -> {
            state.value = value as Offset
            Unit
        }
        2 -> {
            state.value = value as Boolean
            Unit
        }
        // Keeps only the width, as a float; for example, IntSize(320, 48) stores 320f.
        3 -> {
            state.value = (value as IntSize).width.toFloat()
            Unit
        }
        // Reads the state instead of writing it and ignores value; the drag offset is truncated to
        // whole pixels with y fixed at 0, so 12.7 becomes IntOffset(12, 0).
        4 -> IntOffset(DraggingSectionHorizontal.dragOffset(state).toInt(), 0)
        5 -> {
            val snapshot = value as ConfigSnapshot
            // The current state must already hold a list; the list returned for it and the
            // snapshot's config replaces it.
            state.value = ListUtils2.update(state.value as List<*>, snapshot.config)
            Unit
        }
        6 -> {
            state.value = value as IntSize
            Unit
        }
        7 -> {
            state.value = (value as FocusState).hasFocus
            Unit
        }
        8 -> {
            val coordinates = value as LayoutCoordinates
            // Visible when the part of the bounds that lies inside the window has a width.
            val rect = Rect(coordinates.positionInWindow(), coordinates.size.toSize())
                .intersect(coordinates.boundsInWindow())
            // When the two rectangles do not overlap, intersect gives a width of zero or less, so
            // the stored flag is false.
            state.value = rect.right - rect.left > 0f
            Unit
        }
        9 -> {
            state.value = StringTitle(value as String)
            Unit
        }
        10 -> {
            state.value = value as Boolean
            Unit
        }
        // Five kinds share this branch and store the connector filter unchanged.
        11, 12, 13, 14, 15 -> {
            state.value = value as BrameZaMinimumConnectors
            Unit
        }
        16 -> {
            val subscription = value as VelteTecSubscription
            val descriptionTitle = subscription.descriptionTitle
            val description = subscription.description
            val descriptionRemark = subscription.descriptionRemark
            // Description is passed before the title here, and the first slot and the last three
            // slots get empty strings.
            state.value = VelteTecSubscriptionInfo("", description, descriptionTitle, descriptionRemark, "", "", "")
            Unit
        }
        // Kinds 17, 19 and 20 ignore value and always store true, while 21 always stores false.
        17 -> {
            state.value = true
            Unit
        }
        18 -> {
            val offset = value as Offset
            // The chart size is read but not used.
            val size = LineChartDefaults.size
            state.value = offset
            Unit
        }
        19 -> {
            state.value = true
            Unit
        }
        20 -> {
            state.value = true
            Unit
        }
        21 -> {
            state.value = false
            Unit
        }
        22 -> {
            val result = value as TextLayoutResult
            // Once overflow has been recorded as true it stays true, because later layout results
            // are written only while the state is false; the state must already hold a Boolean.
            if (!(state.value as Boolean)) {
                state.value = result.hasVisualOverflow
            }
            Unit
        }
        23 -> {
            state.value = value as DaldaTraHeaderState
            Unit
        }
        24 -> {
            val product = value as ActiveWashProduct
            val title = product.title
            val description = product.description
            val remark = product.remark
            // Maps the product's title, description and remark into the same slots that kind 16
            // fills from a subscription.
            state.value = VelteTecSubscriptionInfo("", description, title, remark, "", "", "")
            Unit
        }
        25 -> {
            val coordinates = value as LayoutCoordinates
            // Keeps only the size, anchored at the origin; for example, a 200 by 80 layout stores
            // Rect(0, 0, 200, 80) wherever it is placed.
            state.value = Rect(
                0f,
                0f,
                coordinates.size.width.toFloat(),
                coordinates.size.height.toFloat()
            )
            Unit
        }
        // These branches hand both the state and the cast value to outside functions and return
        // their results. Any kind not matched above, including negative kinds, falls through to
        // the last branch, which casts value to Boolean.
        26 -> createMapView(state, value as Context)
        27 -> updateHeaderState(state, value as DaldaTraHeaderState)
        28 -> setHeaderState(state, value as DaldaTraHeaderState)
        else -> ignoreStateChange(state, value as Boolean)
    }
}
