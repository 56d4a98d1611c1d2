/*
 * Derives one FeatureHolder from another by passing the input holder to
 * OKBilistModule.Companion.mobilePayFeature. The input has the same type that the model-feature
 * factory in this package produces, and it is read from its provider only when get() runs.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_MobilePayFeatureFactory implements e_2<FeatureHolder> {
  private final e_2<FeatureHolder> modelFeatureProvider;

  private OKBilistModule_Companion_MobilePayFeatureFactory(
      e_2<FeatureHolder> modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return mobilePayFeature(modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_MobilePayFeatureFactory create(
      e_2<FeatureHolder> modelFeatureProvider) {
    return new OKBilistModule_Companion_MobilePayFeatureFactory(modelFeatureProvider);
  }

  public static FeatureHolder mobilePayFeature(FeatureHolder modelFeature) {
    FeatureHolder feature = OKBilistModule.Companion.mobilePayFeature(modelFeature);
    // The result goes through vc_2.a before being returned.
    vc_2.a(feature);
    return feature;
  }
}
