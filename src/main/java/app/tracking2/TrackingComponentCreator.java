/*
 * Implements the tracking component creator interface by delegating each of its five provider
 * factory methods to the shared ComponentFactory.INSTANCE singleton. It holds no state of its own,
 * so what is returned, and whether it is new or reused, is decided entirely by ComponentFactory.
 */
package app.tracking2;

import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface;
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol;

import app.factory2.ComponentFactory;
import torsaria.ParkingTrackingProviderInterface;
import torsaria.PaymentAuthorizationTrackingProviderInterface;
import torsaria.PumpTrackingProviderInterface;
import torsaria.WashTrackingProviderInterface;

public final class TrackingComponentCreator implements TrackingComponentCreatorInterface {
    @Override // dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
    public final UserTrackingProviderProtocol createUserTrackingProvider() {
        return ComponentFactory.INSTANCE.createUserTrackingProvider();
    }

    @Override // dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
    public final ParkingTrackingProviderInterface createParkingTrackingProvider() {
        return ComponentFactory.INSTANCE.createParkingTrackingProvider();
    }

    @Override // dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
    public final PumpTrackingProviderInterface createPumpTrackingProvider() {
        return ComponentFactory.INSTANCE.createPumpTrackingProvider();
    }

    @Override // dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
    public final WashTrackingProviderInterface createWashTrackingProvider() {
        return ComponentFactory.INSTANCE.createWashTrackingProvider();
    }

    @Override // dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
    public final PaymentAuthorizationTrackingProviderInterface createPaymentAuthorizationTrackingProvider() {
        return ComponentFactory.INSTANCE.createPaymentAuthorizationTrackingProvider();
    }
}
