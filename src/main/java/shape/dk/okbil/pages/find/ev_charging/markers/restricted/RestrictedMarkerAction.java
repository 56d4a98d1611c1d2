/*
 * Routes one-argument callbacks to one of two static handlers in RestrictedEVMarkerRenderer,
 * chosen by the variant fixed at construction.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RestrictedMarkerAction implements Function1 {
    public final int variant;
    public final Object receiver;

    public RestrictedMarkerAction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects a ClusteringCalculator receiver and a Function0 argument, and
                // returns what postStreamAction returns.
                return RestrictedEVMarkerRenderer.ClusteringCalculator.postStreamAction((RestrictedEVMarkerRenderer.ClusteringCalculator) this.receiver, (Function0) obj);
            default:
                // Any other variant expects the renderer and a Pair. The handler's result is
                // dropped and Unit is returned.
                RestrictedEVMarkerRenderer.onClusterPairChanged((RestrictedEVMarkerRenderer) this.receiver, (Pair) obj);
                return Unit.INSTANCE;
        }
    }
}
