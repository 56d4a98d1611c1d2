/*
 * Base for point-of-interest states: a nullable marker index and a nullable load interval, fixed
 * at construction; the interval is kept in the field named content.
 */
package app.map;

import app.common.TimeInterval;

public abstract class PoiState {
    public final Integer markerIndex;
    public final TimeInterval content;

    public PoiState(Integer markerIndex, TimeInterval loadInterval) {
        this.markerIndex = markerIndex;
        this.content = loadInterval;
    }
}
