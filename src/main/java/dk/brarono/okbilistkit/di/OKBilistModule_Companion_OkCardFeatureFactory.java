/*
 * Derives a FeatureHolder from the input FeatureHolder by calling
 * OKBilistModule.Companion.okCardFeature, mirroring the other feature-derivation factory in this
 * package. The input is read from its provider only inside get().
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_OkCardFeatureFactory implements e_2<FeatureHolder> {
  private final e_2<FeatureHolder> modelFeatureProvider;

  private OKBilistModule_Companion_OkCardFeatureFactory(
      e_2<FeatureHolder> modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return okCardFeature(modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_OkCardFeatureFactory create(
      e_2<FeatureHolder> modelFeatureProvider) {
    return new OKBilistModule_Companion_OkCardFeatureFactory(modelFeatureProvider);
  }

  public static FeatureHolder okCardFeature(FeatureHolder modelFeature) {
    FeatureHolder feature = OKBilistModule.Companion.okCardFeature(modelFeature);
    // The derived holder passes through vc_2.a, and the same reference is returned.
    vc_2.a(feature);
    return feature;
  }
}
