/*
 * State variant wrapping one PointOfInterestFocused value, which is stored as given and never
 * reassigned.
 */
package app.jalvorio;

public final class SearchChanged extends JalvoRioState {

    public final PointOfInterestFocused search;

    public SearchChanged(PointOfInterestFocused pointOfInterestFocused) {
        this.search = pointOfInterestFocused;
    }
}
