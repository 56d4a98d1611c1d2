/*
 * Maps one FeatureHolder to another. get() takes a model FeatureHolder from the stored provider
 * and runs it through OKBilistModule.Companion.parkingFeature. The result is passed to vc_2.a and
 * then returned. Because input and output share the FeatureHolder type, another Factory of
 * FeatureHolder can feed this one.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_ParkingFeatureFactory implements Factory<FeatureHolder> {
  private final Factory<FeatureHolder> modelFeatureProvider;

  private OKBilistModule_Companion_ParkingFeatureFactory(
      Factory<FeatureHolder> modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return parkingFeature(modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_ParkingFeatureFactory create(
      Factory<FeatureHolder> modelFeatureProvider) {
    return new OKBilistModule_Companion_ParkingFeatureFactory(modelFeatureProvider);
  }

  public static FeatureHolder parkingFeature(FeatureHolder model) {
    FeatureHolder feature = OKBilistModule.Companion.parkingFeature(model);
    vc_2.a(feature);
    return feature;
  }
}
