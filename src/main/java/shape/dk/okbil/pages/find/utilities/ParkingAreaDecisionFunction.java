/*
 * Captures everything finalizeSelectionDecision needs: the polygon, points, threshold, location,
 * map actions and events, a scope GeoLocation and a follow-up callback. The decision step can then
 * run later as a Kotlin Function1, once a ParkingAreaDistanceVerificationViewModel.Decision
 * arrives.
 */
package shape.dk.okbil.pages.find.utilities;

import com.google.android.gms.maps.model.LatLng;

import app.location2.GeoLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel;
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon;
import shape.dk.okbil.pages.find.state_machines.MapActions;
import shape.dk.okbil.pages.find.state_machines.MapEvents;

public final class ParkingAreaDecisionFunction implements Function1 {
    public final Function1 callback;
    public final LatLng location;
    public final MapActions actions;
    public final MapEvents events;
    public final GeoLocation scope;
    public final List points;
    public final double threshold;
    public final ParkingAreaPolygon polygon;

    /**
     * This parameter order differs from both the field order and the argument order of
     * finalizeSelectionDecision. Fields are assigned by name, so callers must follow this
     * constructor's order.
     */
    public ParkingAreaDecisionFunction(GeoLocation scope, List points, MapEvents events, double threshold, MapActions actions, LatLng location, ParkingAreaPolygon polygon, Function1 callback) {
        this.polygon = polygon;
        this.callback = callback;
        this.points = points;
        this.events = events;
        this.threshold = threshold;
        this.actions = actions;
        this.location = location;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The Decision received by invoke is passed last. A non-Decision argument fails the cast
        // before the call.
        ParkingAreaPolygonKt.finalizeSelectionDecision(this.polygon, this.callback, this.points, this.events, this.threshold, this.actions, this.location, this.scope, (ParkingAreaDistanceVerificationViewModel.Decision) p1);
        return Unit.INSTANCE;
    }
}
