package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.features.AppFeatureBuilder;

import featurekit.FeatureHolder;

/**
 * Supplies a FeatureHolder derived from an AppFeatureBuilder. get() reads the builder from the
 * stored provider and hands it to the static method. That method asks OKBilistModule.Companion for
 * the holder, passes it to vc_2.a and returns it. Its input type is the one the AppFeatureBuilder
 * factory in this package produces.
 */
public final class OKBilistModule_Companion_AppFeatureFactory implements e_2 {
  private final e_2 appFeatureBuilderProvider;

  private OKBilistModule_Companion_AppFeatureFactory(
      e_2 appFeatureBuilderProvider) {
    this.appFeatureBuilderProvider = appFeatureBuilderProvider;
  }

  @Override
  public FeatureHolder get() {
    // The builder is fetched again on every get(), so this factory keeps no holder of its own.
    return appFeature((AppFeatureBuilder) appFeatureBuilderProvider.get());
  }

  public static OKBilistModule_Companion_AppFeatureFactory create(
      e_2 appFeatureBuilderProvider) {
    return new OKBilistModule_Companion_AppFeatureFactory(appFeatureBuilderProvider);
  }

  public static FeatureHolder appFeature(AppFeatureBuilder appFeatureBuilder) {
    FeatureHolder featureHolder = OKBilistModule.Companion.appFeature(appFeatureBuilder);
    vc_2.a(featureHolder);
    return featureHolder;
  }
}
