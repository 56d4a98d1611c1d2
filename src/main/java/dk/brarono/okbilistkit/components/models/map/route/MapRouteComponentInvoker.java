/*
 * Wraps a MapRouteComponent and a case number as a no-argument Kotlin function whose invoke
 * chooses which of the component's two route service factories to call.
 */
package dk.brarono.okbilistkit.components.models.map.route;

import kotlin.jvm.functions.Function0;

public final class MapRouteComponentInvoker implements Function0 {

    public final int caseIndex;

    public final MapRouteComponent component;

    public MapRouteComponentInvoker(MapRouteComponent mapRouteComponent, int i) {
        this.caseIndex = i;
        this.component = mapRouteComponent;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects createRouteDirectionService; any other value, such as 1 or -1, falls
        // through to createSmartRouteDirectionService.
        switch (this.caseIndex) {
            case 0:
                return MapRouteComponent.createRouteDirectionService(this.component);
            default:
                return MapRouteComponent.createSmartRouteDirectionService(this.component);
        }
    }
}
