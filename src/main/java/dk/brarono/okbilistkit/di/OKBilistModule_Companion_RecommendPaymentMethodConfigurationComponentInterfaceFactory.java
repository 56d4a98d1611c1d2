/*
 * Supplies a RecommendPaymentMethodConfigurationComponentInterface with no dependencies. get()
 * forwards to the static recommendPaymentMethodConfigurationComponentInterface. That method asks
 * OKBilistModule.Companion for the configuration, passes it to vc_2.a and returns it. create()
 * always returns the one INSTANCE held in InstanceHolder, so callers share a single stateless
 * factory.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponentInterface;

public final class OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory implements Factory<RecommendPaymentMethodConfigurationComponentInterface> {
  @Override
  public RecommendPaymentMethodConfigurationComponentInterface get() {
    return recommendPaymentMethodConfigurationComponentInterface();
  }

  /**
   * Returns a shared instance rather than a new one; get() on it still calls the companion every
   * time.
   */
  public static OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static form needing no factory. Whether the configuration is reused or rebuilt is decided by
   * the companion, not here.
   */
  public static RecommendPaymentMethodConfigurationComponentInterface recommendPaymentMethodConfigurationComponentInterface(
      ) {
    RecommendPaymentMethodConfigurationComponentInterface configuration = OKBilistModule.Companion.recommendPaymentMethodConfigurationComponentInterface();
    vc_2.a(configuration);
    return configuration;
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which the JVM does once even
   * when several threads race.
   */
  public static final class InstanceHolder {
    static final OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory INSTANCE = new OKBilistModule_Companion_RecommendPaymentMethodConfigurationComponentInterfaceFactory();

    private InstanceHolder() {}
  }
}
