package shape.dk.okbil.pages.find;

import app.location2.LocationOutcome;

import dk.brarono.okbilistkit.components.models.location.LocationPermission;

import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.nearby_services.NearbyServices;

/**
 * Function1 adapter for MapViewModel observers. The kind fixes the expected argument type, and a
 * mismatched argument fails with ClassCastException when invoked.
 */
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
                return MapViewModel.runOnResumeNearbyServices(this.model, (NearbyServices) obj);
            case 1:
                // Unboxing throws NullPointerException if a null Boolean is delivered.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return MapViewModel.runOnResumeGpsState(this.model, booleanValue);
            case 2:
                return MapViewModel.runOnResumeLocationPermission(this.model, (LocationPermission) obj);
            case 3:
                return MapViewModel.runSetMapModeFromLocation(this.model, (MapViewModel.MapMotionState.MapMode) obj);
            case 4:
                return MapViewModel.runSetMapModeFromGps(this.model, (MapViewModel.MapMotionState.MapMode) obj);
            case 5:
                return MapViewModel.runSetMapModeFromParking(this.model, (MapViewModel.MapMotionState.MapMode) obj);
            case 6:
                return MapViewModel.runSetMapMotionState(this.model, (MapViewModel.MapMotionState) obj);
            case 7:
                return MapViewModel.runSetupObservingLocation(this.model, (LocationOutcome) obj);
            case 8:
                return MapViewModel.runSetupObservingLocationMarker(this.model, (LocationOutcome) obj);
            // Kind 9 and any higher value land here and read the argument as LocationPermission.
            default:
                return MapViewModel.runToggleAccuracyRadius(this.model, (LocationPermission) obj);
        }
    }
}
