package maps.delegate;

import com.google.android.gms.maps.model.Polyline;

/**
 * setOnPolylineClickListener wraps this even when null, using transaction code 85.
 */
public interface OnPolylineClickListener {
    /**
     * Called when a polyline has been clicked.
     */
    void onPolylineClick(Polyline polyline);
}
