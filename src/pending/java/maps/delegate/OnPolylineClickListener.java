package maps.delegate;

import model.ChartUiData;

/**
 * setOnPolylineClickListener wraps this even when null, using transaction code 85.
 */
public interface OnPolylineClickListener {
    /**
     * Called when a polyline has been clicked.
     */
    void onPolylineClick(ChartUiData polyline);
}
