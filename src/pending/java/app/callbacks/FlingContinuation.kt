/*
 * Holds the suspended state of FlingScroller.fling. On resume it stores the result, sets the sign
 * bit of label, and re-enters fling with null and zero arguments, passing itself so that fling can
 * continue from this saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FlingContinuation(
    val owner: FlingScroller,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    @JvmField var savedState: FlingScroller? = null
    @JvmField var savedOffsetRef: Ref.FloatRef? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.fling(null, null, 0, 0f, this)
    }
}
