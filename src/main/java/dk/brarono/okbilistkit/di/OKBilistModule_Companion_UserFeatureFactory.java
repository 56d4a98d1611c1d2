/*
 * Supplies the user FeatureHolder derived from the app FeatureHolder. get pulls the app feature
 * from the e_2 passed to create, casts it and forwards it to the static userFeature. That method
 * gets the result from OKBilistModule.Companion and passes it to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_UserFeatureFactory implements e_2 {
  private final e_2 appFeatureProvider;

  private OKBilistModule_Companion_UserFeatureFactory(e_2 appFeatureProvider) {
    this.appFeatureProvider = appFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return userFeature((FeatureHolder) appFeatureProvider.get());
  }

  public static OKBilistModule_Companion_UserFeatureFactory create(
      e_2 appFeatureProvider) {
    return new OKBilistModule_Companion_UserFeatureFactory(appFeatureProvider);
  }

  public static FeatureHolder userFeature(FeatureHolder appFeature) {
    FeatureHolder feature = OKBilistModule.Companion.userFeature(appFeature);
    vc_2.a(feature);
    return feature;
  }
}
