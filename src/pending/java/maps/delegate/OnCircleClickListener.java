package maps.delegate;

import model.ChartCanvasDraw;

/**
 * Circle clicks deliver a ChartCanvasDraw, not the polyline or polygon types.
 */
public interface OnCircleClickListener {
    void onCircleClick(ChartCanvasDraw circle);
}
