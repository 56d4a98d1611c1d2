/*
 * Turns a ModelFeatureBuilder into a FeatureHolder via OKBilistModule.Companion.modelFeature. The
 * FeatureHolder it yields is the input type taken by the feature factories in this package, which
 * derive per-feature holders from it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.features.ModelFeatureBuilder;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_ModelFeatureFactory implements e_2<FeatureHolder> {
  private final e_2<ModelFeatureBuilder> modelFeatureBuilderProvider;

  private OKBilistModule_Companion_ModelFeatureFactory(
      e_2<ModelFeatureBuilder> modelFeatureBuilderProvider) {
    this.modelFeatureBuilderProvider = modelFeatureBuilderProvider;
  }

  @Override
  public FeatureHolder get() {
    return modelFeature(modelFeatureBuilderProvider.get());
  }

  public static OKBilistModule_Companion_ModelFeatureFactory create(
      e_2<ModelFeatureBuilder> modelFeatureBuilderProvider) {
    return new OKBilistModule_Companion_ModelFeatureFactory(modelFeatureBuilderProvider);
  }

  public static FeatureHolder modelFeature(ModelFeatureBuilder modelFeatureBuilder) {
    FeatureHolder feature = OKBilistModule.Companion.modelFeature(modelFeatureBuilder);
    // The holder passes through vc_2.a before it is returned.
    vc_2.a(feature);
    return feature;
  }
}
