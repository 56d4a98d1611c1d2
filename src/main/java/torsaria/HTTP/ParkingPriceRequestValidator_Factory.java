/*
 * Supplies ParkingPriceRequestValidator instances on demand. create stores the provider of the
 * server time component. Each get reads that provider and builds a new validator through
 * newInstance, so this factory caches nothing. newInstance builds a validator directly from a
 * component the caller already holds.
 */
package torsaria.HTTP;

import dagger.internal.e_2;

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;

public final class ParkingPriceRequestValidator_Factory
implements e_2 {
    private final e_2 parkingServerTimeComponentProvider;

    private ParkingPriceRequestValidator_Factory(e_2 parkingServerTimeComponentProvider) {
        this.parkingServerTimeComponentProvider = parkingServerTimeComponentProvider;
    }

    public static ParkingPriceRequestValidator_Factory create(e_2 parkingServerTimeComponentProvider) {
        return new ParkingPriceRequestValidator_Factory(parkingServerTimeComponentProvider);
    }

    public static ParkingPriceRequestValidator newInstance(OKServiceTimeComponentProtocol parkingServerTimeComponent) {
        return new ParkingPriceRequestValidator(parkingServerTimeComponent);
    }

    @Override
    public ParkingPriceRequestValidator get() {
        return ParkingPriceRequestValidator_Factory.newInstance((OKServiceTimeComponentProtocol)this.parkingServerTimeComponentProvider.get());
    }
}
