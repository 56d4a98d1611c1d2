/*
 * Wraps an upstream Flow and, on each collect, collects the upstream through a wrapper around the
 * downstream collector chosen by variant. Variants 0, 1 and 2 use FlowMapper with 12, 15 and 23; 3
 * uses NearbyFlowTransform with 0; any other value, negative ones included, uses
 * NearbyFlowTransform with 12. Nothing is cached, so each collect call collects the upstream anew.
 * The result is COROUTINE_SUSPENDED when the upstream suspends, otherwise Unit once collection has
 * finished.
 */
package app.evcharging.overview;

import app.adapters.FlowMapper;
import ixneren.NearbyFlowTransform;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ApiFlowAdapter implements Flow {
    public final int variant;
    public final Flow upstream;

    public ApiFlowAdapter(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // Returning the suspended marker unchanged lets the caller's continuation resume
                // later; every other case follows the same pattern.
                Object collect = this.upstream.collect(new FlowMapper(flowCollector, 12), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new FlowMapper(flowCollector, 15), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new FlowMapper(flowCollector, 23), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 0), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            default:
                Object collect5 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 12), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
        }
    }
}
