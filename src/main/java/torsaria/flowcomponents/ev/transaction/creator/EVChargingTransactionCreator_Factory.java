/*
 * Builds EVChargingTransactionCreator objects from one value given by the caller plus seven values
 * read from stored sources. create stores the seven sources. get takes the
 * EVTeldeTraCreatorProtocol from its caller, reads each source once, casts the values and passes
 * all eight to newInstance, which calls the creator's constructor. The class implements no
 * interface and has no argument-free get; EVChargingTransactionCreator_Factory_Impl wraps it and
 * forwards its create(ppc) calls here.
 */
package torsaria.flowcomponents.ev.transaction.creator;

import dagger.internal.e_2;

import app.errors.Marker;

import torsaria.PaymentAuthorizationTrackingProviderInterface;
import torsaria.definitions.ev.EVChargingProduct;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol;
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol;
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol;
import torsaria.policy.PolicyAuthorizationComponentInterface;

/**
 * Factory class for dependency injection (dagger factory assisted injection).
 */
public final class EVChargingTransactionCreator_Factory {
    private final e_2 policyProvider;
    private final e_2 activityLedgerProvider;
    private final e_2 trackingProvider;
    /**
     * Whatever its name suggests, the value read from this source is cast to Marker and passed as
     * the fifth constructor argument.
     */
    private final e_2 errorHandlerProvider;
    private final e_2 paymentAuthorizationTrackingProvider;
    private final e_2 mobilePayOrderComponentProvider;
    private final e_2 requestComponentProvider;

    /**
     * Private; instances are made only through create, which takes the sources in the same order
     * as the fields.
     */
    private EVChargingTransactionCreator_Factory(e_2 policyProvider,
                                                 e_2 activityLedgerProvider,
                                                 e_2 trackingProvider,
                                                 e_2 errorHandlerProvider,
                                                 e_2 paymentAuthorizationTrackingProvider,
                                                 e_2 mobilePayOrderComponentProvider,
                                                 e_2 requestComponentProvider) {
        this.policyProvider = policyProvider;
        this.activityLedgerProvider = activityLedgerProvider;
        this.trackingProvider = trackingProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider;
        this.mobilePayOrderComponentProvider = mobilePayOrderComponentProvider;
        this.requestComponentProvider = requestComponentProvider;
    }

    /**
     * All seven parameters share one type and are matched by position. Swapping two at a call site
     * still compiles, but get then fails with a ClassCastException, or builds a creator with the
     * wrong dependency wherever the swapped values happen to fit both casts.
     */
    public static EVChargingTransactionCreator_Factory create(e_2 policyProvider,
                                                              e_2 activityLedgerProvider,
                                                              e_2 trackingProvider,
                                                              e_2 errorHandlerProvider,
                                                              e_2 paymentAuthorizationTrackingProvider,
                                                              e_2 mobilePayOrderComponentProvider,
                                                              e_2 requestComponentProvider) {
        return new EVChargingTransactionCreator_Factory(policyProvider, activityLedgerProvider, trackingProvider,
                errorHandlerProvider, paymentAuthorizationTrackingProvider, mobilePayOrderComponentProvider,
                requestComponentProvider);
    }

    /**
     * After the caller-supplied creator protocol, the order is policy, ledger, tracking, Marker,
     * payment authorization tracking, MobilePay order and start request. This matches the field
     * order and the constructor.
     */
    public static EVChargingTransactionCreator newInstance(EVTeldeTraCreatorProtocol pcp,
                                                           PolicyAuthorizationComponentInterface<EVChargingProduct> pac,
                                                           ActivityLedgerComponentInterface alc,
                                                           EVChargingTrackingProtocol tp,
                                                           Marker eh,
                                                           PaymentAuthorizationTrackingProviderInterface patp,
                                                           MobilePayOrderComponentProtocol mpocp,
                                                           EVChargingStartRequestComponentProtocol ecsrcp) {
        return new EVChargingTransactionCreator(pcp, pac, alc, tp, eh, patp, mpocp, ecsrcp);
    }

    /**
     * Each call reads all seven sources afresh and yields a new creator. Only ppc comes from the
     * caller, so two calls with different protocols differ in that argument, and otherwise in
     * whatever the sources return.
     */
    public EVChargingTransactionCreator get(EVTeldeTraCreatorProtocol ppc) {
        // The policy value is cast to the raw PolicyAuthorizationComponentInterface. Because
        // generics are erased, its EVChargingProduct type argument is not checked at runtime; only
        // the interface type is.
        return newInstance(
                ppc,
                (PolicyAuthorizationComponentInterface) this.policyProvider.get(),
                (ActivityLedgerComponentInterface)this.activityLedgerProvider.get(),
                (EVChargingTrackingProtocol)this.trackingProvider.get(),
                (Marker) this.errorHandlerProvider.get(),
                (PaymentAuthorizationTrackingProviderInterface)this.paymentAuthorizationTrackingProvider.get(),
                (MobilePayOrderComponentProtocol)this.mobilePayOrderComponentProvider.get(),
                (EVChargingStartRequestComponentProtocol) this.requestComponentProvider.get());
    }
}
