/*
 * Each instance suspends while collecting one of the context component's flows. It passes every
 * emitted value to a StateUpdateLambda built with the same index, so indices 0 to 2 here must
 * match those in StateUpdateLambda. Because collectLatest is used, a new emission cancels a
 * handler still running for the previous value. The call returns only when the collected flow
 * completes.
 */
package app.analytics2

import app.charging.schedule.ScheduleSideEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects one of the component's flows; index selects the flow and its handler.
class FlowCollectorLambda(
    private val index: Int,
    private val contextComponent: ContextComponent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope): Unit = when (index) {
        0 -> Unit.also {
            contextComponent.paymentMethodTypeComponent.okCardsFlow.collectLatest(
                StateUpdateLambda(
                    index = 0,
                    contextComponent = contextComponent,
                ),
            )
        }


        1 -> Unit.also {
            contextComponent.paymentMethodTypeComponent.paymentCardsFlow.collectLatest(
                StateUpdateLambda(
                    index = 1,
                    contextComponent = contextComponent,
                ),
            )
        }


        2 -> Unit.also {
            contextComponent.ralriTecMethodPermissionComponent.getEnabledPaymentMethodIdsFlow().collectLatest(
                StateUpdateLambda(
                    index = 2,
                    contextComponent = contextComponent,
                ),
            )
        }


        else -> Unit.also {
            // Every index other than 0, 1 or 2, for example 3 or -1, collects the widget
            // protocol's state into a ScheduleSideEffect instead of a StateUpdateLambda.
            contextComponent.widgetUsedProtocol.stateFlow.collectLatest(
                ScheduleSideEffect(
                    contextComponent,
                    null,
                    9,
                ),
            )
        }
    }
}
