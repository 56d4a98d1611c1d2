/*
 * Implements TrackingComponentCreatorInterface with no logic of its own; each of the five create
 * methods returns the result of the same-named ComponentFactory call unchanged, so what is
 * created, cached or shared is decided there.
 */
package app.tracking;

import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface;
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol;

import app.factory2.ComponentFactory;

import torsaria.ParkingTrackingProviderInterface;
import torsaria.PaymentAuthorizationTrackingProviderInterface;
import torsaria.PumpTrackingProviderInterface;
import torsaria.WashTrackingProviderInterface;

// Forwards every tracking provider request to the shared ComponentFactory
public final class TrackingComponentDelegate implements TrackingComponentCreatorInterface {
    /**
     * One shared delegate; because it holds no state beyond the factory reference, a single
     * instance serves all callers.
     */
    public static final TrackingComponentDelegate instance = new TrackingComponentDelegate();
    /**
     * Captured once when the delegate is constructed, so it points at whatever
     * ComponentFactory.INSTANCE held at that moment.
     */
    public final ComponentFactory delegate = ComponentFactory.INSTANCE;

    @Override
    public ParkingTrackingProviderInterface createParkingTrackingProvider() {
        return delegate.createParkingTrackingProvider();
    }

    @Override
    public PaymentAuthorizationTrackingProviderInterface createPaymentAuthorizationTrackingProvider() {
        return delegate.createPaymentAuthorizationTrackingProvider();
    }

    @Override
    public PumpTrackingProviderInterface createPumpTrackingProvider() {
        return delegate.createPumpTrackingProvider();
    }

    @Override
    public UserTrackingProviderProtocol createUserTrackingProvider() {
        return delegate.createUserTrackingProvider();
    }

    @Override
    public WashTrackingProviderInterface createWashTrackingProvider() {
        return delegate.createWashTrackingProvider();
    }
}
