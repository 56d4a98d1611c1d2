/*
 * Adapts the Kotlin one-argument function type to one of ten MapViewModel handlers, picked by the
 * kind given at construction. The handlers cover resume-time nearby services, GPS state and
 * location permission; map mode changes coming from location, GPS or parking; motion state;
 * location and location marker updates; and the accuracy radius. invoke casts its argument to the
 * chosen handler's type and returns Unit in every case.
 */
package shape.dk.okbil.pages.find;

import app.location2.LocationOutcome;

import dk.brarono.okbilistkit.components.models.location.LocationPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.nearby_services.NearbyServices;

public final class MapViewModelCallback implements Function1 {
    public final int kind;
    public final MapViewModel model;

    public MapViewModelCallback(MapViewModel mapViewModel, int i) {
        this.kind = i;
        this.model = mapViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MapViewModel.runOnResumeNearbyServices(this.model, (NearbyServices) obj);
                return Unit.INSTANCE;
            case 1:
                // Unboxes the Boolean, so a null value throws NullPointerException here before the
                // handler is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MapViewModel.runOnResumeGpsState(this.model, booleanValue);
                return Unit.INSTANCE;
            case 2:
                MapViewModel.runOnResumeLocationPermission(this.model, (LocationPermission) obj);
                return Unit.INSTANCE;
            case 3:
                MapViewModel.runSetMapModeFromLocation(this.model, (MapViewModel.MapMotionState.MapMode) obj);
                return Unit.INSTANCE;
            case 4:
                MapViewModel.runSetMapModeFromGps(this.model, (MapViewModel.MapMotionState.MapMode) obj);
                return Unit.INSTANCE;
            case 5:
                MapViewModel.runSetMapModeFromParking(this.model, (MapViewModel.MapMotionState.MapMode) obj);
                return Unit.INSTANCE;
            case 6:
                MapViewModel.runSetMapMotionState(this.model, (MapViewModel.MapMotionState) obj);
                return Unit.INSTANCE;
            case 7:
                MapViewModel.runSetupObservingLocation(this.model, (LocationOutcome) obj);
                return Unit.INSTANCE;
            case 8:
                MapViewModel.runSetupObservingLocationMarker(this.model, (LocationOutcome) obj);
                return Unit.INSTANCE;
            // Kind 9 and every higher or negative kind land here, so the value must be a
            // LocationPermission.
            default:
                MapViewModel.runToggleAccuracyRadius(this.model, (LocationPermission) obj);
                return Unit.INSTANCE;
        }
    }
}
