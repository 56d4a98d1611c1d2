/*
 * Builds a MobilePayTokenComponent from three held objects. get() reads the request component,
 * registered payment method component and device id provider at call time, casts them to their
 * interfaces and hands them to newInstance in that order. The constructor is private, so factories
 * come only from create.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okdevicekit.model.payment_methods.mobile_pay.MobilePayDeviceIdProviderInterface;

public final class MobilePayTokenComponent_Factory implements e_2 {
    private final e_2 requestComponentProvider;

    private final e_2 paymentMethodComponentProvider;

    private final e_2 deviceIdProvider;

    private MobilePayTokenComponent_Factory(e_2 requestComponentProvider,
                                            e_2 paymentMethodComponentProvider,
                                            e_2 deviceIdProvider) {
        this.requestComponentProvider = requestComponentProvider;
        this.paymentMethodComponentProvider = paymentMethodComponentProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public MobilePayTokenComponent get() {
        // Every call builds a new token component from fresh reads of the three held objects. A
        // wrong type from any of them throws ClassCastException at this cast.
        return newInstance((MobilePayTokenRequestComponentInterface) this.requestComponentProvider.get(), (RegisteredPaymentMethodComponentInterface) this.paymentMethodComponentProvider.get(), (MobilePayDeviceIdProviderInterface) this.deviceIdProvider.get());
    }

    public static MobilePayTokenComponent_Factory create(e_2 requestComponentProvider, e_2 paymentMethodComponentProvider, e_2 deviceIdProvider) {
        return new MobilePayTokenComponent_Factory(requestComponentProvider, paymentMethodComponentProvider, deviceIdProvider);
    }

    /**
     * Argument order must match the MobilePayTokenComponent constructor: request component, then
     * payment method component, then device id provider.
     */
    public static MobilePayTokenComponent newInstance(MobilePayTokenRequestComponentInterface mobilePayTokenRequestComponent, RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent, MobilePayDeviceIdProviderInterface mobilePayDeviceIdProviderInterface) {
        return new MobilePayTokenComponent(mobilePayTokenRequestComponent, registeredPaymentMethodComponent, mobilePayDeviceIdProviderInterface);
    }
}
