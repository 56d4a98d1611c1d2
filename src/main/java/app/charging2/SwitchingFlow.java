/*
 * Wraps an upstream Flow so that each collection passes its items through a TransformingCollector
 * built from the downstream collector, the repository and a mode code: switchingMode 0 selects
 * code 12, and any other value selects 13. collect follows the coroutine convention of returning
 * COROUTINE_SUSPENDED while the upstream is suspended, and otherwise Unit once it finishes.
 */
package app.charging2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.calsalio.TransformingCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow
{
    public final int switchingMode;
    public final Flow upstream;
    public final HomeChargingRepository repository;

    public SwitchingFlow(Flow upstream, HomeChargingRepository identifier, int i)
    {
        this.switchingMode = i;
        this.upstream = upstream;
        this.repository = identifier;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation)
    {
        switch (this.switchingMode)
        {
            case 0:
                Object collect = this.upstream.collect(new TransformingCollector(collector, this.repository, 12), continuation);
                // Any result other than the suspension marker is replaced by Unit, so callers
                // never see the upstream's raw return value.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    collect = Unit.INSTANCE;
                }
                return collect;
            default:
                Object collect2 = this.upstream.collect(new TransformingCollector(collector, this.repository, 13), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED)
                {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
        }
    }
}
