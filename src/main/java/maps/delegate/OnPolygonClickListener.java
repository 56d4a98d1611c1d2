/*
 * Receives the clicked Polygon and is registered through setOnPolygonClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Polygon;

public interface OnPolygonClickListener {
    void onPolygonClick(Polygon polygon);
}
