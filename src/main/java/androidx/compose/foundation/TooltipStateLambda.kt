package androidx.compose.foundation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only the constructor's argument order selects kind. (scope, state) gives 0, the tooltip anchor's
 * long click, which shows the tooltip and reports the click handled; (state, scope) gives 1, the
 * tooltip popup's dismiss request, which dismisses a visible tooltip.
 */
class TooltipStateLambda : Function0<Any?> {

    @JvmField val kind: Int
    @JvmField val state: BasicTooltipState
    @JvmField val scope: CoroutineScope

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val currentScope = this.scope
                currentScope.launch { state.show() }
                return true
            }
            // This branch also handles any kind other than 0.
            else -> {
                if (state.isVisible) {
                    scope.launch { state.dismiss() }
                }
                return Unit
            }
        }
    }

    constructor(scope: CoroutineScope, state: BasicTooltipState) {
        this.kind = 0
        this.scope = scope
        this.state = state
    }

    constructor(state: BasicTooltipState, scope: CoroutineScope) {
        this.kind = 1
        this.state = state
        this.scope = scope
    }
}
