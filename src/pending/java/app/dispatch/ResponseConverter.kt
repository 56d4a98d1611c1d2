package app.dispatch

import android.content.res.Resources
import androidx.activity.SystemBarStyle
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
                val result: Any = if (response.openPumpResponse == null) {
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
            1 -> SystemBarStyle.Companion.b(p1 as Resources)
            2 -> SystemBarStyle.Companion.c(p1 as Resources)
            3 -> SystemBarStyle.Companion.a(p1 as Resources)
            4 -> ProcessCameraProvider.Companion.b(p1 as Void)
            5 -> b(p1 as AnimationVector)
            6 -> a(p1 as AnimationVector)
            7 -> h(p1 as AnimationScope<*, *>)
            8 -> c(p1 as AnimationScope<*, *>)
            9 -> e(p1 as AnimationScope<*, *>)
            10 -> g(p1 as SeekableTransitionState<*>)
            11 -> f(p1 as Function0<*>)
            12 -> d(p1 as Float)
            13 -> c(p1 as Int)
            14 -> o(p1 as AnimationVector1D)
            15 -> k(p1 as Dp)
            16 -> i(p1 as AnimationVector1D)
            17 -> l(p1 as DpOffset)
            18 -> g(p1 as AnimationVector2D)
            19 -> h(p1 as Size)
            20 -> j(p1 as AnimationVector2D)
            21 -> b(p1 as Offset)
            22 -> a(p1 as AnimationVector2D)
            23 -> q(p1 as IntOffset)
            24 -> p(p1 as AnimationVector2D)
            25 -> e(p1 as IntSize)
            26 -> r(p1 as AnimationVector2D)
            27 -> f(p1 as Rect)
            28 -> n(p1 as AnimationVector4D)
            else -> m(p1 as AnimationVector1D)
        }
    }
}
