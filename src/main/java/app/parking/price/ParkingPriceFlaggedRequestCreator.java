/*
 * Holds a parking area id and a cache flag and, only when create is called, asks the shared
 * ComponentFactory for a parking price request built from both; each create call goes back to the
 * factory.
 */
package app.parking.price;

import app.factory2.ComponentFactory;

import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentCreatorProtocol;
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol;

public final class ParkingPriceFlaggedRequestCreator implements ParkingPriceRequestComponentCreatorProtocol {
    public final String parkingAreaId;
    public final boolean useCache;

    public ParkingPriceFlaggedRequestCreator(String parkingAreaId, boolean useCache) {
        this.parkingAreaId = parkingAreaId;
        this.useCache = useCache;
    }

    @Override
    public final ParkingPriceRequestComponentProtocol create() {
        return ComponentFactory.INSTANCE.createParkingPriceRequest(this.parkingAreaId, this.useCache);
    }
}
