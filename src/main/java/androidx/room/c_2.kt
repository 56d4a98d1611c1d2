/*
 * Packs many single-argument callbacks into one function object: kind picks the branch in invoke,
 * and callback is the captured zero-argument function each branch runs, reads or passes on.
 * Several branches ignore their argument and only run callback. Graphics-layer branches use
 * callback's numeric result as an alpha, inspector branches label a modifier, and a few hand
 * callback to another handler. Any kind outside 0 to 24 falls through to the keyboard-action
 * branch.
 */
package androidx.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.sqlite.SQLiteConnection
import app.databinding4.ToggleBinding
import com.google.android.gms.maps.model.LatLng
import app.activity.DemoState
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel.Decision
import shape.dk.okbil.pages.find.utilities.ParkingStartVerificationFlowHandler
import shape.dk.okbil.pages.frontpage.applyTopBarGraphicsLayer
import app.logging2.Logger2

// kind selects which of the bodies in invoke runs.
@OptIn(ExperimentalMaterial3Api::class)
class c_2(
    @JvmField val kind: Int,
    @JvmField val callback: () -> Any?,
) : (Any?) -> Any? {

    /**
     * Returns callback's result for kinds 0 and 1, and a computed value for kinds 18 to 20, 23 and
     * 24. Every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // Room's runInTransaction body on a connection: the connection is not read, the
                // callback's result is returned.
                return callback()
            }
            // Kind 1 neither casts nor reads p1.
            1 -> {
                return callback()
            }
            2 -> {
                val iconVisible = p1 as Boolean
                // Runs callback only when the flag is false, meaning the icon is not visible. A
                // true value does nothing.
                if (!iconVisible) {
                    callback()
                }
                return Unit
            }
            3 -> {
                // Keyboard-action kinds 3, 4 and 6 and the default branch ignore the scope and
                // only run callback.
                val actionScope = p1 as KeyboardActionScope
                callback()
                return Unit
            }
            4 -> {
                val actionScope = p1 as KeyboardActionScope
                callback()
                return Unit
            }
            5 -> {
                val binding = p1 as ToggleBinding
                // Wraps callback in a new DemoState and sets it as the binding's model. callback
                // is not run here.
                binding.setModel(DemoState(callback as () -> Unit))
                return Unit
            }
            6 -> {
                val actionScope = p1 as KeyboardActionScope
                callback()
                return Unit
            }
            7 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                // Graphics-layer kinds 7, 8, 11, 12, 13, 21 and 22 call callback each time this
                // block runs and use its result as the alpha. Any Number works: a Double 0.5
                // becomes 0.5f. A non-numeric result throws ClassCastException.
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            8 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            9 -> {
                val id = p1 as Int
                // The id is not read, so callback runs for any value.
                callback()
                return Unit
            }
            10 -> {
                val drawContent = p1 as ContentDrawScope
                drawContent.drawContent()
                // The content is drawn first, and then callback's Brush fills the whole bounds
                // with SrcIn. As a result the brush only shows where the content already drew
                // pixels, tinting the content in its shape.
                drawContent.drawRect(
                    brush = callback() as Brush,
                    blendMode = BlendMode.SrcIn,
                )
                return Unit
            }
            11 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            12 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            13 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            14 -> {
                val inspectorInfo = p1 as InspectorInfo
                inspectorInfo.name = "clickableOnce"
                // Inspector kinds 14 and 15 name the modifier for inspection and expose callback
                // itself as its value. callback is not run.
                inspectorInfo.value = callback
                return Unit
            }
            15 -> {
                val inspectorInfo = p1 as InspectorInfo
                inspectorInfo.name = "clickableOnceNoDefaultIndication"
                inspectorInfo.value = callback
                return Unit
            }
            16 -> {
                // The mini map's map click: the tapped point is not read, the card's click runs.
                val latLng = p1 as LatLng
                callback()
                return Unit
            }
            17 -> {
                // The camera parking onboarding's notification step closed: the answer is logged
                // and the onboarding goes on either way.
                val granted = p1 as Boolean
                Logger2.debug("[ClassicCameraParkingOnboarding] Notification permission ${if (granted) "" else "not "}granted")
                callback()
                return Unit
            }
            18 -> {
                // The service-area message's answer: only confirm runs the completion.
                val decision = p1 as Decision
                return ParkingStartVerificationFlowHandler.handleServiceMessageDecision(callback as () -> Unit, decision)
            }
            19 -> {
                // Same handling as kind 18.
                val decision = p1 as Decision
                return ParkingStartVerificationFlowHandler.handleServiceMessageDecision(callback as () -> Unit, decision)
            }
            20 -> {
                val graphicsLayer = p1 as GraphicsLayerScope
                // Delegates the top bar layer setup and passes callback along without calling it
                // here.
                return applyTopBarGraphicsLayer(callback, graphicsLayer)
            }
            21 -> {
                // The onboarding marketing header's title layer fades with the scroll alpha.
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            22 -> {
                // The header's shadow strip layer fades with the same scroll alpha.
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = (callback() as Number).toFloat()
                return Unit
            }
            23 -> {
                val density = p1 as Density
                // Density is not used. The offset is vertical only, with callback's value
                // truncated to Int: 12.7 gives y = 12.
                return IntOffset(x = 0, y = (callback() as Number).toInt())
            }
            24 -> {
                val targetValue = p1 as SheetValue
                // Allows any move to a state other than Hidden. A move to Hidden is allowed only
                // if callback returns true, so callback must return a Boolean here.
                return if (targetValue != SheetValue.Hidden) true
                else callback() as Boolean
            }
            else -> {
                val actionScope = p1 as KeyboardActionScope
                callback()
                return Unit
            }
        }
    }
}
