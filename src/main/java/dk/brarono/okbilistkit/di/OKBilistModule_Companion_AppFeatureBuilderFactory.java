/*
 * Supplies an AppFeatureBuilder assembled from three inputs: an AppConfigurationComponent, a
 * RegisteredPaymentMethodTypeComponentInterface and a FeatureFlagRepository. get() reads each of
 * the three stored providers, casts the values and passes them in that order to the static method.
 * That method asks OKBilistModule.Companion to build the builder, runs the result through vc_2.a
 * and returns it. The providers must be given to create() in the same order as the constructor
 * parameters, because the fields are assigned positionally.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface;
import dk.brarono.okbilistkit.features.AppFeatureBuilder;
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository;

import app.bindings.AppConfigurationComponent;

public final class OKBilistModule_Companion_AppFeatureBuilderFactory implements e_2 {
  private final e_2 appConfigurationComponentProvider;

  /**
   * Its value is cast to RegisteredPaymentMethodTypeComponentInterface in get().
   */
  private final e_2 registeredPaymentMethodTypeComponentProvider;

  /**
   * Despite its name, this provider's value is cast to FeatureFlagRepository, not to a component
   * type.
   */
  private final e_2 featureFlagComponentProvider;

  private OKBilistModule_Companion_AppFeatureBuilderFactory(
      e_2 appConfigurationComponentProvider,
      e_2 registeredPaymentMethodTypeComponentProvider,
      e_2 featureFlagComponentProvider) {
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.registeredPaymentMethodTypeComponentProvider = registeredPaymentMethodTypeComponentProvider;
    this.featureFlagComponentProvider = featureFlagComponentProvider;
  }

  @Override
  public AppFeatureBuilder get() {
    // The three providers are read left to right. If any of them returns the wrong type, a
    // ClassCastException stops the build before the module is called.
    return appFeatureBuilder((AppConfigurationComponent) appConfigurationComponentProvider.get(), (RegisteredPaymentMethodTypeComponentInterface) registeredPaymentMethodTypeComponentProvider.get(), (FeatureFlagRepository) featureFlagComponentProvider.get());
  }

  public static OKBilistModule_Companion_AppFeatureBuilderFactory create(
      e_2 appConfigurationComponentProvider,
      e_2 registeredPaymentMethodTypeComponentProvider,
      e_2 featureFlagComponentProvider) {
    return new OKBilistModule_Companion_AppFeatureBuilderFactory(appConfigurationComponentProvider, registeredPaymentMethodTypeComponentProvider, featureFlagComponentProvider);
  }

  public static AppFeatureBuilder appFeatureBuilder(
      AppConfigurationComponent appConfigurationComponent,
      RegisteredPaymentMethodTypeComponentInterface registeredPaymentMethodTypeComponent,
      FeatureFlagRepository featureFlagComponent) {
    // The argument order here matches the order of the static method's parameters. Swapping two
    // providers in create() would surface as a cast failure in get(), not as a silent mix-up.
    AppFeatureBuilder featureBuilder = OKBilistModule.Companion.appFeatureBuilder(appConfigurationComponent, registeredPaymentMethodTypeComponent, featureFlagComponent);
    vc_2.a(featureBuilder);
    return featureBuilder;
  }
}
