package maps.delegate;

import android.view.View;

import model.MapAnnotation;

/**
 * Passed to setInfoWindowAdapter, which always wraps it, null included, before sending.
 */
public interface InfoWindowAdapter {

    View getInfoWindow(MapAnnotation marker);

    View getInfoContents(MapAnnotation marker);
}
