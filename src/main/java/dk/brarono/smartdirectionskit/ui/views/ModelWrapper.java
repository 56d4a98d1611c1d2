package dk.brarono.smartdirectionskit.ui.views;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Holds a route's PolylineOptions under the name presenter and nothing else.
 */
public final class ModelWrapper {

    public final PolylineOptions presenter;

    public ModelWrapper(PolylineOptions presenter) {
        this.presenter = presenter;
    }
}
