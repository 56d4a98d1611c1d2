/*
 * Serves two vehicle list actions through one Function0: building the serializer for the list
 * route, or starting the add-vehicle flow through the service locator.
 */
package dk.brarono.profile.vehicles;

import dk.brarono.common.ui.layouts.dialogs.DialogPriority;

import app.di2.AppComponent;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.wash.api.ServiceLocator;
import kotlinx.serialization.internal.ObjectSerializer;

public final class VehicleRouteAction implements Function0 {
    // 0 builds the route serializer, 1 opens the add-vehicle flow.
    public final int kind;

    /**
     * The no-argument form gives kind 0, the serializer builder.
     */
    public VehicleRouteAction() {
        kind = 0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Object serializer keyed by the route's qualified name, with no annotations,
                // returning the single route instance.
                return new ObjectSerializer("dk.brarono.profile.vehicles.VehicleListRoute", VehicleListRoute.INSTANCE,
                        new Annotation[0]);
            default:
                {
                    ServiceLocator.INSTANCE.getClass();
                    // Marked as user-initiated so the add-vehicle dialog gets that priority; the
                    // result is Unit, not a serializer.
                    ServiceLocator.instance().createAddVehicleComponent().addVehicle(DialogPriority.userInitiated);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Taking a view model selects kind 1, the add-vehicle branch.
     */
    public VehicleRouteAction(VehicleListViewModel viewModel) {
        kind = 1;
    }
}
