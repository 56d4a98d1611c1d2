package app.di2;

import app.config3.AppConfigDelegate;
import app.config3.ProductionAppConfig;
import app.config4.AppSettings;
import app.config4.PriceConstraint;
import app.config4.ReplacementServiceUrls;
import dk.brarono.sharedapplication.ParkingInfoCardTestState;
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig;

// Flags always return false; the delegate is still queried.
public final class DefaultAppConfig implements AppSettings {
  /**
   * One shared instance is used wherever the default settings are needed.
   */
  public static final DefaultAppConfig instance = new DefaultAppConfig();
  
  public final AppConfigDelegate defaultSettings = AppConfigDelegate.INSTANCE;

  /**
   * This is the same object as defaultSettings, so both names reach one delegate.
   */
  public final AppConfigDelegate settings = defaultSettings;

  @Override
  public boolean getAllFeaturesEnabled() {
    settings.getAllFeaturesEnabled();
    return false;
  }
  
  @Override
  public CertificateTransparencyConfig getCertificateTransparencyConfig() {
    // Unlike the boolean flags, this value comes straight from the delegate.
    return settings.delegate.getCertificateTransparencyConfig();
  }
  
  @Override
  public boolean getDisableArrivalVerification() {
    settings.getDisableArrivalVerification();
    return false;
  }
  
  @Override
  public boolean getEnableDeleteUser() {
    settings.getEnableDeleteUser();
    return false;
  }
  
  @Override
  public boolean getEnableRoamingFiltering() {
    settings.getEnableRoamingFiltering();
    return false;
  }
  
  @Override
  public boolean getForceTaktWashFlow() {
    settings.getForceTaktWashFlow();
    return false;
  }
  
  @Override
  public ParkingInfoCardTestState getParkingInfoCardTestState() {
    return settings.getParkingInfoCardTestState();
  }
  
  @Override
  public PriceConstraint getPushUrlProvider() {
    // getClass() throws NullPointerException if the delegate is null. The URL provider comes from
    // ProductionAppConfig unless the system property names a replacement server.
    settings.delegate.getClass();
    String replacementUrl = System.getProperty(ReplacementServiceUrls.PROPERTY);
    if (replacementUrl != null) {
      return new ReplacementServiceUrls.Push(replacementUrl);
    }
    return ProductionAppConfig.pushUrlProvider.getValue();
  }
  
  @Override
  public boolean getRecommendedAmountGiftcardRemainingAmountLowerLimit() {
    settings.getRecommendedAmountGiftcardRemainingAmountLowerLimit();
    return false;
  }
  
  @Override
  public boolean getShowParkWithAreaCode() {
    settings.getShowParkWithAreaCode();
    return false;
  }
  
  @Override
  public PriceConstraint getUrlProvider() {
    // Same as the push provider: the delegate must be non-null, and the production provider is returned
    // unless the system property names a replacement server.
    settings.delegate.getClass();
    String replacementUrl = System.getProperty(ReplacementServiceUrls.PROPERTY);
    if (replacementUrl != null) {
      return new ReplacementServiceUrls(replacementUrl);
    }
    return ProductionAppConfig.urlProvider.getValue();
  }
  
  @Override
  public boolean isHomeChargingSchedulingFeatureEnabled() {
    settings.isHomeChargingSchedulingFeatureEnabled();
    return false;
  }
  
  @Override
  public boolean isParkingForBusinessEnabled() {
    settings.isParkingForBusinessEnabled();
    return false;
  }
  
  @Override
  public boolean isQREnabled() {
    settings.isQREnabled();
    return false;
  }
}
