/*
 * Derives the payment-method FeatureHolder from a model FeatureHolder. get() reads the model from
 * the stored provider and delegates to OKBilistModule.Companion.paymentMethodFeature. The result
 * is passed to vc_2.a and then returned. No result is kept, so the provider and the companion are
 * both consulted on every get() call.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import featurekit.FeatureHolder;

public final class OKBilistModule_Companion_PaymentMethodFeatureFactory implements Factory<FeatureHolder> {
  private final Factory<FeatureHolder> modelFeatureProvider;

  private OKBilistModule_Companion_PaymentMethodFeatureFactory(
      Factory<FeatureHolder> modelFeatureProvider) {
    this.modelFeatureProvider = modelFeatureProvider;
  }

  @Override
  public FeatureHolder get() {
    return paymentMethodFeature(modelFeatureProvider.get());
  }

  public static OKBilistModule_Companion_PaymentMethodFeatureFactory create(
      Factory<FeatureHolder> modelFeatureProvider) {
    return new OKBilistModule_Companion_PaymentMethodFeatureFactory(modelFeatureProvider);
  }

  public static FeatureHolder paymentMethodFeature(FeatureHolder model) {
    FeatureHolder feature = OKBilistModule.Companion.paymentMethodFeature(model);
    vc_2.a(feature);
    return feature;
  }
}
