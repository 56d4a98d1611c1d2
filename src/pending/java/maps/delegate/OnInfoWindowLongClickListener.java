package maps.delegate;

import model.MapAnnotation;

/**
 * setOnInfoWindowLongClickListener wraps this even when null, on transaction code 84.
 */
public interface OnInfoWindowLongClickListener {

    void onInfoWindowLongClick(MapAnnotation marker);
}
