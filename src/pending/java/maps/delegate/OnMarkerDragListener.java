package maps.delegate;

import model.MapAnnotation;

/**
 * All three callbacks travel together in one wrapper sent on code 31.
 */
public interface OnMarkerDragListener {

    void onMarkerDragStart(MapAnnotation marker);

    void onMarkerDrag(MapAnnotation marker);

    void onMarkerDragEnd(MapAnnotation marker);
}
