/*
 * Produces the ModelFeatureBuilder that the model-feature factory in this package takes as input.
 * It does so by passing an AppConfigurationComponent and a FeatureFlagRepository to
 * OKBilistModule.Companion.modelFeatureBuilder. Both providers are kept from creation and read
 * only in get().
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.features.ModelFeatureBuilder;
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository;

import app.bindings.AppConfigurationComponent;

public final class OKBilistModule_Companion_ModelFeatureBuilderFactory implements e_2<ModelFeatureBuilder> {
  private final e_2<AppConfigurationComponent> appConfigurationComponentProvider;

  /**
   * Provides the FeatureFlagRepository, which is the second module argument.
   */
  private final e_2<FeatureFlagRepository> featureFlagComponentProvider;

  /**
   * Private; use create().
   */
  private OKBilistModule_Companion_ModelFeatureBuilderFactory(
      e_2<AppConfigurationComponent> appConfigurationComponentProvider,
      e_2<FeatureFlagRepository> featureFlagComponentProvider) {
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.featureFlagComponentProvider = featureFlagComponentProvider;
  }

  @Override
  public ModelFeatureBuilder get() {
    return modelFeatureBuilder(appConfigurationComponentProvider.get(), featureFlagComponentProvider.get());
  }

  public static OKBilistModule_Companion_ModelFeatureBuilderFactory create(
      e_2<AppConfigurationComponent> appConfigurationComponentProvider,
      e_2<FeatureFlagRepository> featureFlagComponentProvider) {
    return new OKBilistModule_Companion_ModelFeatureBuilderFactory(appConfigurationComponentProvider, featureFlagComponentProvider);
  }

  public static ModelFeatureBuilder modelFeatureBuilder(
      AppConfigurationComponent appConfigurationComponent,
      FeatureFlagRepository featureFlagRepository) {
    ModelFeatureBuilder builder = OKBilistModule.Companion.modelFeatureBuilder(appConfigurationComponent, featureFlagRepository);
    // The builder passes through vc_2.a and is returned as is.
    vc_2.a(builder);
    return builder;
  }
}
