/*
 * Point-of-interest state with no marker index and no load interval, shared through INSTANCE.
 */
package app.map;

import app.common.TimeInterval;

public final class IdleState extends PoiState {

    public static final IdleState INSTANCE = new IdleState(null,null);

    public IdleState(Integer markerIndex, TimeInterval loadInterval) {
        super(markerIndex,loadInterval);
    }
}
