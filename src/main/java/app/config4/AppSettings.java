/*
 * Declares the settings the app reads at run time. These are two PriceConstraint URL sets, a
 * general one and a push one, plus boolean feature switches, a parking info card test state and a
 * certificate transparency configuration. Implementations decide where each value comes from.
 */
package app.config4;

import dk.brarono.sharedapplication.ParkingInfoCardTestState;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

public interface AppSettings {
    PriceConstraint getUrlProvider();
    PriceConstraint getPushUrlProvider();

    boolean getForceTaktWashFlow();
    boolean isQREnabled();
    boolean getShowParkWithAreaCode();
    boolean getAllFeaturesEnabled();

    boolean isHomeChargingSchedulingFeatureEnabled();

    boolean isParkingForBusinessEnabled();

    boolean getDisableArrivalVerification();

    boolean getEnableDeleteUser();
    boolean getEnableRoamingFiltering();
    ParkingInfoCardTestState getParkingInfoCardTestState();
    CertificateTransparencyConfig getCertificateTransparencyConfig();
    boolean getRecommendedAmountGiftcardRemainingAmountLowerLimit();
}
