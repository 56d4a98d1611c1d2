/*
 * Derives the payment-card FeatureHolder from a model FeatureHolder. get() reads the model from
 * the stored provider and passes it to OKBilistModule.Companion.paymentCardFeature. The result
 * goes through vc_2.a before it is returned. Any exception raised by the provider or the companion
 * propagates out of get() unchanged.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_PaymentCardFeatureFactory implements Factory<FeatureHolder> {
  private final Factory<FeatureHolder> modelFeatureProvider;

  private OKBilistModule_Companion_PaymentCardFeatureFactory(
      Factory<FeatureHolder> modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return paymentCardFeature(modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_PaymentCardFeatureFactory create(
      Factory<FeatureHolder> modelFeatureProvider) {
    return new OKBilistModule_Companion_PaymentCardFeatureFactory(modelFeatureProvider);
  }

  public static FeatureHolder paymentCardFeature(FeatureHolder model) {
    FeatureHolder feature = OKBilistModule.Companion.paymentCardFeature(model);
    vc_2.a(feature);
    return feature;
  }
}
