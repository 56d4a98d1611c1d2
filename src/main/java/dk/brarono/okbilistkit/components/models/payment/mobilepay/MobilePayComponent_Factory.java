/*
 * Builds a MobilePayComponent from four held objects. get() asks each one for its value at call
 * time, casts the results to FeatureHolder, RegisteredPaymentMethodComponentInterface,
 * PaymentAuthorizationTokenProtocol and Context, and passes them on in that order. The static
 * newInstance calls the constructor directly. Because the constructor is private, create is the
 * only way to obtain a factory.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

import android.content.Context;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

import featurekit.FeatureHolder;

import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol;

public final class MobilePayComponent_Factory implements e_2 {
    private final e_2 featureProvider;

    private final e_2 paymentMethodComponentProvider;

    private final e_2 mobilePayTokenComponentProvider;

    private final e_2 contextProvider;

    private MobilePayComponent_Factory(e_2 featureProvider,
                                       e_2 paymentMethodComponentProvider,
                                       e_2 mobilePayTokenComponentProvider, e_2 contextProvider) {
        this.featureProvider = featureProvider;
        this.paymentMethodComponentProvider = paymentMethodComponentProvider;
        this.mobilePayTokenComponentProvider = mobilePayTokenComponentProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public MobilePayComponent get() {
        // Each call builds a new MobilePayComponent. A held object returning the wrong type fails
        // here with ClassCastException, for example if the token object is not a
        // PaymentAuthorizationTokenProtocol.
        return newInstance((FeatureHolder) featureProvider.get(), (RegisteredPaymentMethodComponentInterface) paymentMethodComponentProvider.get(), (PaymentAuthorizationTokenProtocol) mobilePayTokenComponentProvider.get(), (Context) contextProvider.get());
    }

    public static MobilePayComponent_Factory create(e_2 featureProvider, e_2 paymentMethodComponentProvider, e_2 mobilePayTokenComponentProvider, e_2 contextProvider) {
        return new MobilePayComponent_Factory(featureProvider, paymentMethodComponentProvider, mobilePayTokenComponentProvider, contextProvider);
    }

    /**
     * Lets callers build the component from ready-made values without holding a factory.
     */
    public static MobilePayComponent newInstance(FeatureHolder featureHolder, RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent, PaymentAuthorizationTokenProtocol paymentAuthorizationTokenProtocol, Context context) {
        return new MobilePayComponent(featureHolder, registeredPaymentMethodComponent, paymentAuthorizationTokenProtocol, context);
    }
}
