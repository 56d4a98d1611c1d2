package maps.delegate;

import model.ChartData;

/**
 * setOnPolygonClickListener wraps this even when null, using transaction code 87.
 */
public interface OnPolygonClickListener {
    void onPolygonClick(ChartData polygon);
}
