/*
 * Re-runs the create vehicle route's Content when Compose recomposes its scope. invoke receives
 * the composer and a changed-bits integer, ignores that integer and passes the stored flags, with
 * bit 0 set, to Content.
 */
package dk.brarono.profile.vehicles.screens.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContentDrawer implements Function2 {
    public final int kind;
    public final CreateVehicleScreenRoute route;
    /**
     * Changed-bits the route was first composed with; reused on each recomposition.
     */
    public final int flags;

    public RouteContentDrawer(CreateVehicleScreenRoute route, int flags, int kind) {
        this.kind = kind;
        this.route = route;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        int flags = this.flags;
        CreateVehicleScreenRoute route = this.route;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int stable = CreateVehicleScreenRoute.$stable;
        // Both kinds make the same call with the same arguments.
        switch (kind) {
            case 0:
                // Setting bit 0 before updateChangedFlags marks the call as forced, so Content
                // runs instead of skipping.
                route.Content(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                route.Content(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
