/*
 * Bundles three zero-argument callbacks into one Function0 class: the stored target and callback
 * are cast to the types the chosen case needs and passed to that case's function, whose result
 * invoke returns.
 */
package androidx.activity.compose

import kotlin.jvm.internal.Ref

/**
 * Shared [Function0] implementation; [caseIndex] selects which lambda body runs.
 */
public class SwitchingFunction0(
    @JvmField public val target: Any?,
    @JvmField public val callback: Function<*>?,
    @JvmField public val caseIndex: Int
) : Function0<Any?> {
    /**
     * Every caseIndex other than 0 or 1 takes the last branch, and a target of the wrong type
     * fails with ClassCastException only when invoke runs.
     */
    public override fun invoke(): Any? = when (caseIndex) {
        0 -> BackHandlerKt.f(
            target as ComposeBackHandler,
            callback as Function0<*>
        )
        1 -> PredictiveBackHandlerKt.a(
            target as ComposePredictiveBackHandler,
            callback as Function2<*, *, *>
        )
        else -> ReportDrawnComposition.b(
            target as Ref.BooleanRef,
            callback as Function0<*>
        )
    }
}
