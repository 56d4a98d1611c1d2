/*
 * Answers each AppSettings query with the same value ProductionAppConfig gives. Ten boolean
 * getters return false directly. Certificate transparency is forwarded to the delegate instance.
 * The URL providers and the parking info card test state are read from ProductionAppConfig's
 * static fields. getRoamingAvailability adds an Observable view of the roaming flag that the
 * interface does not declare.
 */
package app.config3;

import dk.brarono.sharedapplication.ParkingInfoCardTestState;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

import app.config4.AppSettings;
import app.config4.PriceConstraint;
import app.config4.ProductionServiceUrls;
import app.config4.PushServiceUrls;

public final class AppConfigDelegate implements AppSettings {
    public static final AppConfigDelegate INSTANCE = new AppConfigDelegate();
    /**
     * Always ProductionAppConfig.INSTANCE. The getters below only call getClass() on it, except
     * getCertificateTransparencyConfig, which calls through to it.
     */
    public final ProductionAppConfig delegate = ProductionAppConfig.INSTANCE;

    public AppConfigDelegate() {
    }

    @Override
    public final boolean getAllFeaturesEnabled() {
        // getClass() on delegate throws NullPointerException if the field is null and otherwise
        // has no effect. The same pattern comes before every constant return in this class.
        delegate.getClass();
        return false;
    }

    @Override
    public final CertificateTransparencyConfig getCertificateTransparencyConfig() {
        // The only getter whose answer the delegate computes, so the SDK-level check there decides
        // the result here.
        return delegate.getCertificateTransparencyConfig();
    }

    @Override
    public final boolean getDisableArrivalVerification() {
        delegate.getClass();
        return false;
    }

    @Override
    public final boolean getEnableDeleteUser() {
        delegate.getClass();
        return false;
    }

    @Override
    public final boolean getEnableRoamingFiltering() {
        delegate.getClass();
        return false;
    }

    /**
     * The roaming-filtering setting as an observable: it hands its one value to each subscriber.
     */
    public final io.reactivex.rxjava3.core.Observable<Boolean> getRoamingAvailability() {
        return io.reactivex.rxjava3.core.Observable.just(getEnableRoamingFiltering());
    }

    @Override
    public final boolean getForceTaktWashFlow() {
        delegate.getClass();
        return false;
    }

    @Override
    public final ParkingInfoCardTestState getParkingInfoCardTestState() {
        delegate.getClass();
        // Reads the static field rather than the delegate instance, so it always returns
        // ParkingInfoCardTestState.None.
        return ProductionAppConfig.parkingInfoCardTestState;
    }

    @Override
    public final PriceConstraint getPushUrlProvider() {
        delegate.getClass();
        // getValue() runs the lazy initializer on first use and returns the cached PushServiceUrls
        // afterwards, the same object ProductionAppConfig hands out.
        return ProductionAppConfig.pushUrlProvider.getValue();
    }

    @Override
    public final boolean getRecommendedAmountGiftcardRemainingAmountLowerLimit() {
        delegate.getClass();
        return false;
    }

    @Override
    public final boolean getShowParkWithAreaCode() {
        delegate.getClass();
        return false;
    }

    @Override
    public final PriceConstraint getUrlProvider() {
        delegate.getClass();
        return ProductionAppConfig.urlProvider.getValue();
    }

    @Override
    public final boolean isHomeChargingSchedulingFeatureEnabled() {
        delegate.getClass();
        return false;
    }

    @Override
    public final boolean isParkingForBusinessEnabled() {
        delegate.getClass();
        return false;
    }

    @Override
    public final boolean isQREnabled() {
        delegate.getClass();
        return false;
    }
}
