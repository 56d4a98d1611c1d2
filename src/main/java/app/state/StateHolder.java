/*
 * Holds a MutableSharedFlow and exposes it through store as a read-only SharedFlow view.
 */
package app.state;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kz.y;

public final class StateHolder {

    public final MutableSharedFlow<Object> flow = y.b(0, 1, null, 5);

    public final SharedFlow<Object> store = FlowKt.asSharedFlow(flow);
}
