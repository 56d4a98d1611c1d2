/*
 * Wraps an upstream Flow so each collection passes through a NearbyFlowTransform around the
 * downstream collector. The stored index chooses the transform variant number, and a Unit or
 * suspension marker is handed back according to the coroutine convention.
 */
package app.onboarding2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ixneren.NearbyFlowTransform;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    // selects which transform variant wraps the collector
    public final int index;
    public final Flow upstream;

    public IndexedFlow(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new NearbyFlowTransform(flowCollector, 1), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the calling coroutine suspends and
                // later resumes through the continuation; any other result means collection
                // finished and Unit is returned.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 2), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 3), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 4), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 5), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 6), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
            case 6:
                Object collect7 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 7), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return Unit.INSTANCE;
            case 7:
                Object collect8 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 9), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return Unit.INSTANCE;
            case 8:
                Object collect9 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 10), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return Unit.INSTANCE;
            // Index 9 and every value outside 0 to 8, negatives included, land here and use
            // variant 11.
            default:
                Object collect10 = this.upstream.collect(new NearbyFlowTransform(flowCollector, 11), continuation);
                if (collect10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect10;
                }
                return Unit.INSTANCE;
        }
    }
}
