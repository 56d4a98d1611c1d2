/*
 * PoiState variant for the loading phase; it only forwards marker index and load interval.
 */
package app.map;

import app.common.TimeInterval;

public final class LoadingState2 extends PoiState {

    public LoadingState2(Integer markerIndex, TimeInterval loadInterval) {
        super(markerIndex,loadInterval);
    }
}
