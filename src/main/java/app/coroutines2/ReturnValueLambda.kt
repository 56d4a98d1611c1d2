/*
 * Completes the wrapped promise with the received Unit when invoked, and both kind branches call
 * returnValue identically, so kind changes nothing.
 */
package app.coroutines2

import dk.brarono.componentkit3.Promise

class ReturnValueLambda(
    private val promise: Promise<Any?, Throwable, Any?>,
    private val kind: Int
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        when (kind) {
            0 -> promise.returnValue(value)
            else -> promise.returnValue(value)
        }
    }
}
