/*
 * State variant that keeps the FacilityPicked event it was built from.
 */
package app.jalvorio;

public final class FacilityPickedState extends JalvoRioState {

    public final FacilityPicked state;

    public FacilityPickedState(FacilityPicked facilityPicked) {
        this.state = facilityPicked;
    }
}
