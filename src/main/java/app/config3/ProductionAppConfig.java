/*
 * Supplies production settings. All ten boolean flags are false, the parking info card test state
 * is None, and both URL providers come from Kotlin lazy values shared by every caller of the
 * class. Only certificate transparency varies at runtime, chosen by the device's SDK level.
 */
package app.config3;

import android.os.Build;

import dk.brarono.sharedapplication.ParkingInfoCardTestState;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.parking4.ComponentSupplier;

import app.config4.AppSettings;
import app.config4.PriceConstraint;
import app.config4.ProductionServiceUrls;
import app.config4.PushServiceUrls;

public final class ProductionAppConfig implements AppSettings {

    public static final ProductionAppConfig INSTANCE = new ProductionAppConfig();
    /**
     * Kotlin's lazy is synchronized by default, so the supplier runs at most once and every
     * getUrlProvider call returns the same instance.
     */
    public static final Lazy<ProductionServiceUrls> urlProvider = LazyKt.lazy(new ComponentSupplier(21));
    /**
     * Initialized separately from urlProvider, with its own supplier, on its own first getValue().
     */
    public static final Lazy<PushServiceUrls> pushUrlProvider = LazyKt.lazy(new ComponentSupplier(22));
    public static final ParkingInfoCardTestState parkingInfoCardTestState = ParkingInfoCardTestState.None;

    public ProductionAppConfig() {
    }

    @Override
    public final boolean getAllFeaturesEnabled() {
        return false;
    }

    @Override
    public final CertificateTransparencyConfig getCertificateTransparencyConfig() {
        // Example: a device reporting SDK_INT 36 or above gets On, while one reporting 35 gets
        // RemoteConfig.
        if (Build.VERSION.SDK_INT >= 36) {
            return CertificateTransparencyConfig.On;
        }
        return CertificateTransparencyConfig.RemoteConfig;
    }

    @Override
    public final boolean getDisableArrivalVerification() {
        return false;
    }

    @Override
    public final boolean getEnableDeleteUser() {
        return false;
    }

    @Override
    public final boolean getEnableRoamingFiltering() {
        return false;
    }

    @Override
    public final boolean getForceTaktWashFlow() {
        return false;
    }

    @Override
    public final ParkingInfoCardTestState getParkingInfoCardTestState() {
        return parkingInfoCardTestState;
    }

    @Override
    public final PriceConstraint getPushUrlProvider() {
        return pushUrlProvider.getValue();
    }

    @Override
    public final boolean getRecommendedAmountGiftcardRemainingAmountLowerLimit() {
        return false;
    }

    @Override
    public final boolean getShowParkWithAreaCode() {
        return false;
    }

    @Override
    public final PriceConstraint getUrlProvider() {
        return urlProvider.getValue();
    }

    @Override
    public final boolean isHomeChargingSchedulingFeatureEnabled() {
        return false;
    }

    @Override
    public final boolean isParkingForBusinessEnabled() {
        return false;
    }

    @Override
    public final boolean isQREnabled() {
        return false;
    }
}
