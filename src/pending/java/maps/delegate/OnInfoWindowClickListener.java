package maps.delegate;

import model.MapAnnotation;

/**
 * setOnInfoWindowClickListener wraps this even when null, on transaction code 32.
 */
public interface OnInfoWindowClickListener {

    void onInfoWindowClick(MapAnnotation marker);
}
