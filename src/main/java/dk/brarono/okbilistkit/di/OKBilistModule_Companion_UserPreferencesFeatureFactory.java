/*
 * Supplies the user-preferences FeatureHolder, derived from the app FeatureHolder in the same way
 * as the user feature. get fetches the app feature from the stored e_2 on every call, casts it and
 * hands it to the static userPreferencesFeature. That method obtains the result from
 * OKBilistModule.Companion and passes it through vc_2.a.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_UserPreferencesFeatureFactory implements e_2 {
  private final e_2 appFeatureProvider;

  private OKBilistModule_Companion_UserPreferencesFeatureFactory(
      e_2 appFeatureProvider) {
    this.appFeatureProvider = appFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return userPreferencesFeature((FeatureHolder) appFeatureProvider.get());
  }

  public static OKBilistModule_Companion_UserPreferencesFeatureFactory create(
      e_2 appFeatureProvider) {
    return new OKBilistModule_Companion_UserPreferencesFeatureFactory(appFeatureProvider);
  }

  public static FeatureHolder userPreferencesFeature(FeatureHolder appFeature) {
    FeatureHolder feature = OKBilistModule.Companion.userPreferencesFeature(appFeature);
    vc_2.a(feature);
    return feature;
  }
}
