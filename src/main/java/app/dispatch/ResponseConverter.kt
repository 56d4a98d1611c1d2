@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.res.Configuration
import android.content.res.Resources
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.core.*
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import dk.brarono.componentkit3.Result
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.pump.OpenPumpResponse
import torsaria.pump.OpenPumpResultResponsePaymentCard

// arity selects which of the merged conversions is applied to the argument
class ResponseConverter(val arity: Int) : Function1<Any?, Any?> {

    /**
     * Always selects arity 0, the payment-card open-result conversion, whatever component is
     * given.
     */
    constructor(component: PumpComponent2) : this(0)

    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                val response = p1 as OpenPumpResultResponsePaymentCard
                // A missing open response gives the unknown error. Otherwise
                // PumpComponent2.convertOpenPumpResponse decides the result.
                val result: Result<torsaria.flowcomponents.station.pump.OpenPumpResponse, PumpRequestError> = if (response.openPumpResponse == null) {
                    Result.error(PumpRequestError.unknownError())
                } else {
                    val openPumpResponse: OpenPumpResponse = response.openPumpResponse
                    PumpComponent2.convertOpenPumpResponse(openPumpResponse)
                }
                result
            }

            // Every arity from 1 upward, including the fallback, casts the argument to the type
            // its target takes. A value of a mismatched type throws ClassCastException, so the
            // arity and the argument must be chosen together.
            // 1 to 3: SystemBarStyle's dark, light and auto detectDarkMode lambdas.
            1 -> { p1 as Resources; true }
            2 -> { p1 as Resources; false }
            3 -> ((p1 as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // ProcessCameraProvider.getInstance's transform returns the held instance, a private field.
            4 -> { p1 as Void?; ProcessCameraProvider::class.java.getDeclaredField("sAppInstance").apply { isAccessible = true }.get(null) }
            // 5 and 6: createAnimation's identity converter; 7 to 9: the empty default blocks of
            // animateTo, animateDecay and animate.
            5 -> p1 as AnimationVector
            6 -> p1 as AnimationVector
            7 -> { p1 as AnimationScope<*, *>; Unit }
            8 -> { p1 as AnimationScope<*, *>; Unit }
            9 -> { p1 as AnimationScope<*, *>; Unit }
            10 -> (p1 as SeekableTransitionState<*>).onTotalDurationChanged()
            11 -> { (p1 as Function0<*>).invoke(); Unit }
            // 12 to 28 and the fallback: the VectorConverter pairs (to vector, from vector).
            12 -> Float.VectorConverter.convertToVector(p1 as Float)
            13 -> Int.VectorConverter.convertToVector(p1 as Int)
            14 -> Int.VectorConverter.convertFromVector(p1 as AnimationVector1D)
            15 -> Dp.VectorConverter.convertToVector(p1 as Dp)
            16 -> Dp.VectorConverter.convertFromVector(p1 as AnimationVector1D)
            17 -> DpOffset.VectorConverter.convertToVector(p1 as DpOffset)
            18 -> DpOffset.VectorConverter.convertFromVector(p1 as AnimationVector2D)
            19 -> Size.VectorConverter.convertToVector(p1 as Size)
            20 -> Size.VectorConverter.convertFromVector(p1 as AnimationVector2D)
            21 -> Offset.VectorConverter.convertToVector(p1 as Offset)
            22 -> Offset.VectorConverter.convertFromVector(p1 as AnimationVector2D)
            23 -> IntOffset.VectorConverter.convertToVector(p1 as IntOffset)
            24 -> IntOffset.VectorConverter.convertFromVector(p1 as AnimationVector2D)
            25 -> IntSize.VectorConverter.convertToVector(p1 as IntSize)
            26 -> IntSize.VectorConverter.convertFromVector(p1 as AnimationVector2D)
            27 -> Rect.VectorConverter.convertToVector(p1 as Rect)
            28 -> Rect.VectorConverter.convertFromVector(p1 as AnimationVector4D)
            else -> Float.VectorConverter.convertFromVector(p1 as AnimationVector1D)
        }
    }
}
