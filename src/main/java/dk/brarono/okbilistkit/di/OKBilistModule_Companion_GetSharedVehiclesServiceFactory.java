/*
 * Provides a SharedVehicleListComponent.GetSharedVehicles built by
 * OKBilistModule.Companion.getSharedVehiclesService from a ServiceFactory. get() reads the
 * ServiceFactory from the one stored e_2 provider, casts it and forwards it to the static
 * getSharedVehiclesService. That method passes the module's result to vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_GetSharedVehiclesServiceFactory implements e_2 {
    private final e_2 serviceFactoryProvider;

    private OKBilistModule_Companion_GetSharedVehiclesServiceFactory(
            e_2 serviceFactoryProvider) {
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    @Override
    public SharedVehicleListComponent.GetSharedVehicles get() {
        return getSharedVehiclesService((ServiceFactory) serviceFactoryProvider.get());
    }

    /**
     * Wraps the given provider in a new instance on every call. The provider itself is not read
     * until get() runs, so creating the factory triggers no module call.
     */
    public static OKBilistModule_Companion_GetSharedVehiclesServiceFactory create(
            e_2 serviceFactoryProvider) {
        return new OKBilistModule_Companion_GetSharedVehiclesServiceFactory(serviceFactoryProvider);
    }

    public static SharedVehicleListComponent.GetSharedVehicles getSharedVehiclesService(
            ServiceFactory serviceFactory) {
        SharedVehicleListComponent.GetSharedVehicles sharedVehiclesService =
                OKBilistModule.Companion.getSharedVehiclesService(serviceFactory);
        vc_2.a(sharedVehiclesService);
        return sharedVehiclesService;
    }
}
