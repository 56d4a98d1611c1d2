/*
 * Reacts to values from a flow in one of two ways, chosen by kind. For kind 0, each value is taken
 * as a UserLoginAction, and a DispatchSuspendLambda over the repository's checkpoint store is
 * launched without being awaited. For any other kind, each value is a Pair of a Date and a List,
 * which it hands to the repository's refreshIfNeeded. The collector then suspends whenever that
 * call suspends.
 */
package app.adapters;

import dk.brarono.okdevicekit.model.user.UserLoginAction;

import coroutinescope.CoroutineLauncher;

import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements FlowCollector {
    public final int kind;
    public final PricingRepository repository;

    public CollectorAdapter(PricingRepository pricingRepository, int kind) {
        this.kind = kind;
        this.repository = pricingRepository;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                UserLoginAction userLoginAction = (UserLoginAction) value;
                ExpiringCacheStore expiringCacheStore = this.repository.checkpoint;
                // getClass throws NullPointerException here if the store is null, which stops the
                // launch.
                expiringCacheStore.getClass();
                CoroutineLauncher.launch(new DispatchSuspendLambda(expiringCacheStore, null, 0));
                // Returns at once; the launched work runs on its own.
                return Unit.a;
            default:
                Pair pair = (Pair) value;
                Object refreshIfNeeded = this.repository.refreshIfNeeded((Date) pair.a, (List) pair.b, true, continuation);
                // Passing the suspension marker back makes the collector suspend until the refresh
                // resumes; any other result completes the emit with Unit.
                return refreshIfNeeded == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshIfNeeded : Unit.a;
        }
    }
}
