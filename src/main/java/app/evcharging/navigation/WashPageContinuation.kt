/*
 * Resumes a suspended WashProductsLoader.loadVelteTecProducts call. invokeSuspend keeps the resume
 * result in result and calls the loader's method again with this same continuation, so the load
 * carries on from its saved label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.navigation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WashPageContinuation(val component: WashProductsLoader, uCont: ContinuationImpl?) :
    ContinuationImpl(uCont) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit tells loadVelteTecProducts it is being resumed rather than called fresh.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val load = WashProductsLoader::loadVelteTecProducts as (WashProductsLoader, Continuation<Any?>) -> Any?
        return load(component, this)
    }
}
