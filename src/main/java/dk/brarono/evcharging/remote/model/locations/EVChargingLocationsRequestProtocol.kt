package dk.brarono.evcharging.remote.model.locations

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import app.evcharging.model.BoundingBox
import app.evcharging.EVGeoZone
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError

interface EVChargingLocationsRequestProtocol {

    /**
     * Gets charging stations and clusters for a specified bounding box/area (geographical zone).
     * @param boundingBox Bounding box used for requesting charging stations and clusters
     * @param filters Applied filters for search query
     * @return Returns a promise with a charging station and clusters for the requested area
     */
    fun geoZones(
        boundingBox: BoundingBox,
        filters: SearchRequestParameterDTO,
    ): Promise<EVGeoZone, EVChargingStationsRequestError, Any?>
}
