/*
 * Fills a ReepayPaymentActivity's mobilePayTransactionComponent field with the object read from a
 * single held provider. The untyped injectMembers casts and forwards to the typed overload. The
 * static setter lets the assignment be made without an injector.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

import dagger.MembersInjector;

import dagger.internal.e_2;

import torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent;

public final class ReepayPaymentActivity_MembersInjector implements MembersInjector {
    private final e_2 mobilePayTransactionComponentProvider;

    private ReepayPaymentActivity_MembersInjector(e_2 mobilePayTransactionComponentProvider) {
        this.mobilePayTransactionComponentProvider = mobilePayTransactionComponentProvider;
    }

    public void injectMembers(Object instance) {
        // Passing an object that is not a ReepayPaymentActivity throws ClassCastException here.
        injectMembers((ReepayPaymentActivity) instance);
    }

    public void injectMembers(ReepayPaymentActivity instance) {
        // Reads the held object on every injection, so each injected activity gets whatever that
        // object returns at that moment.
        injectMobilePayTransactionComponent(instance, (MobilePayTransactionComponent) this.mobilePayTransactionComponentProvider.get());
    }

    public static MembersInjector create(e_2 mobilePayTransactionComponentProvider) {
        return new ReepayPaymentActivity_MembersInjector(mobilePayTransactionComponentProvider);
    }

    public static void injectMobilePayTransactionComponent(ReepayPaymentActivity instance, MobilePayTransactionComponent mobilePayTransactionComponent) {
        // Direct field assignment, so the field cannot be private to ReepayPaymentActivity.
        instance.mobilePayTransactionComponent = mobilePayTransactionComponent;
    }
}
