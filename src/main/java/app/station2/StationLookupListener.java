/*
 * Callback that receives a station to look up.
 */
package app.station2;

import dk.brarono.okstationskit.entities.StationProtocol;

public interface StationLookupListener {
    void lookupStation(StationProtocol stationProtocol);
}
