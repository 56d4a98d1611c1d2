// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose5

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda over one Boolean. Variant 0 returns the negated value, and every other variant
 * returns the value unchanged.
 */
internal class BooleanSuspendLambda(
    arity: Int,
    val variant: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Boolean, Continuation<Any?>, Any?> {

    /**
     * Set by create before invokeSuspend runs. An instance made only by the constructor keeps
     * false.
     */
    var value: Boolean = false

    /**
     * Always builds a new instance with arity 2, so a caller's argument never overwrites this
     * instance's value. Variants 0 to 2 are copied across, and any other variant becomes 3:
     * variant 7 yields variant 3, which still returns the value unchanged. A null or non-Boolean
     * value fails the cast.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> {
                var lambda = BooleanSuspendLambda(2, 0, completion as Continuation<Any?>)
                lambda.value = value as Boolean
                return lambda
            }
            1 -> {
                var lambda = BooleanSuspendLambda(2, 1, completion as Continuation<Any?>)
                lambda.value = value as Boolean
                return lambda
            }
            2 -> {
                var lambda = BooleanSuspendLambda(2, 2, completion as Continuation<Any?>)
                lambda.value = value as Boolean
                return lambda
            }
            else -> {
                var lambda = BooleanSuspendLambda(2, 3, completion as Continuation<Any?>)
                lambda.value = value as Boolean
                return lambda
            }
        }
    }

    override fun invoke(p1: Boolean, p2: Continuation<Any?>): Any? {
        // No suspension point exists, so the result comes back directly. For example, invoke(true)
        // on a variant 0 instance returns false.
        return (create(p1, p2) as BooleanSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in on resumption is rethrown here before any result is computed.
        result.getOrThrow()
        if (variant == 0) {
            var flag = !value
            return flag
        } else if (variant == 1) {
            var flag = value
            return flag
        } else if (variant == 2) {
            var flag = value
            return flag
        } else {
            var flag = value
            return flag
        }
    }
}
