package maps.delegate;

import model.MapAnnotation;

/**
 * Passing null to setOnMarkerClickListener sends a null interface on code 30.
 */
public interface OnMarkerClickListener {




    boolean onMarkerClick(MapAnnotation marker);
}
