package dk.brarono.okbilistkit.components.models.remote_config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Routes a Boolean callback to one of two component handlers, chosen by branch.
public final class RemoteConfigFunctionAdapter implements Function1 {
    public final int branch;
    public final RemoteConfigFeatureAvailabilityComponent component;

    public RemoteConfigFunctionAdapter(RemoteConfigFeatureAvailabilityComponent component, int branch) {
        this.branch = branch;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 selects emitRemoteConfigUpdate. Every other value, including negatives, goes to
        // the setup lambda.
        switch (this.branch) {
            case 0:
                // The cast throws ClassCastException for a non-Boolean argument, and null passes
                // on to the handler.
                RemoteConfigFeatureAvailabilityComponent.emitRemoteConfigUpdate(this.component, (Boolean) obj);
                return Unit.INSTANCE;
            default:
                // The realtime update's activation sends the same signal as the fetch.
                RemoteConfigFeatureAvailabilityComponent.emitRemoteConfigUpdate(this.component, (Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
