/*
 * PoiState variant for the loaded phase; it only forwards marker index and load interval.
 */
package app.map;

import app.common.TimeInterval;

public final class LoadedState extends PoiState {

    public LoadedState(Integer markerIndex, TimeInterval loadInterval) {
        super(markerIndex, loadInterval);
    }
}
