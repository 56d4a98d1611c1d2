/*
 * Supplies the stations FeatureHolder derived from a model FeatureHolder. get fetches the model
 * feature from the stored e_2, casts it and passes it to the static stationsFeature, which asks
 * OKBilistModule.Companion for the result and passes it to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_StationsFeatureFactory implements e_2 {
  private final e_2 modelFeatureProvider;

  private OKBilistModule_Companion_StationsFeatureFactory(
      e_2 modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return stationsFeature((FeatureHolder) modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_StationsFeatureFactory create(
      e_2 modelFeatureProvider) {
    return new OKBilistModule_Companion_StationsFeatureFactory(modelFeatureProvider);
  }

  /**
   * Code that already holds the model feature can call this directly, without any factory
   * instance.
   */
  public static FeatureHolder stationsFeature(FeatureHolder modelFeature) {
    FeatureHolder feature = OKBilistModule.Companion.stationsFeature(modelFeature);
    vc_2.a(feature);
    return feature;
  }
}
