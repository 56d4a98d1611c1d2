@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.navigation

import kotlin.coroutines.jvm.internal.ContinuationImpl

class WashPageContinuation(val component: WashProductsLoader, uCont: ContinuationImpl?) :
    ContinuationImpl(uCont) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit tells loadVelteTecProducts it is being resumed rather than called fresh.
        label = label or Int.MIN_VALUE
        return component.loadVelteTecProducts(this)
    }
}
