/*
 * Builds a PaymentMethodSelectionRequest for a checkout from the caller's items and product type,
 * plus dependencies taken from the graph held by the SwitchingProvider. On each createCheckout
 * call, the provider-backed dependencies are fetched with get() and the others come from the
 * graph's create methods.
 */
package app.di2;

import app.bindings.AppConfigurationProvider2;
import featurekit.FeatureHolder;
import app.payment2.PaymentMethodSelectionRequest;
import app.payment2.PaymentOption;
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_PaymentMethodFeatureFactory;

import java.util.List;

import torsaria.definitions.ProductType;

public final class CheckoutFactory implements PaymentOption {
  public final SwitchingProvider component;
  
  public CheckoutFactory(SwitchingProvider component) {
    this.component = component;
  }

  @Override
  public PaymentMethodSelectionRequest createCheckout(List items, ProductType productType) {
    // The constructor takes the product type before the items, the reverse of this method's
    // parameter order. The payment method feature is derived from the model feature holder, which
    // is cast to FeatureHolder first.
    return new PaymentMethodSelectionRequest(productType, items, 
        OKBilistModule_Companion_PaymentMethodFeatureFactory.paymentMethodFeature(
            (FeatureHolder) component.component.modelFeatureProvider.get()), 
        component.component.preferredPaymentMethodComponentProvider.get(), 
        component.component.appConfigurationComponentProvider.get(), 
        component.component.createSolveFenComponent(), 
        component.component.createAddPaymentCardComponent(), 
        component.component.createMessageDisplayComponent(), 
        (app.flow3.UserComponentFactory) component.component.userComponentFactoryProvider.get(), 
        component.component.loginNavigationItemsCreatorProvider.get());
  }
}
