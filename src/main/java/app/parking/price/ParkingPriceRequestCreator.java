/*
 * Defers asking the shared ComponentFactory until create is called; unlike
 * ParkingPriceFlaggedRequestCreator, it passes only the parking area id and asks for the extend
 * price request.
 */
package app.parking.price;

import app.factory2.ComponentFactory;

import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentCreatorProtocol;
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol;

public final class ParkingPriceRequestCreator implements ParkingPriceRequestComponentCreatorProtocol {
    public final String parkingAreaId;

    public ParkingPriceRequestCreator(String parkingAreaId) {
        this.parkingAreaId = parkingAreaId;
    }

    @Override
    public final ParkingPriceRequestComponentProtocol create() {
        return ComponentFactory.INSTANCE.createParkingExtendPriceRequest(this.parkingAreaId);
    }
}
