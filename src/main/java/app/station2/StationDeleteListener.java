/*
 * Callback that receives a station to delete.
 */
package app.station2;

import dk.brarono.okstationskit.entities.StationProtocol;

public interface StationDeleteListener {
    void delete(StationProtocol stationProtocol);
}
