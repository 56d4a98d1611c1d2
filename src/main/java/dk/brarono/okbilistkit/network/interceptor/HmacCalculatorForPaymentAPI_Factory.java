/*
 * Builds HmacCalculatorForPaymentAPI objects on demand. The factory keeps a provider of
 * SignedRequests, and each get call pulls a SignedRequests from it and hands it to newInstance,
 * which calls the constructor.
 */
package dk.brarono.okbilistkit.network.interceptor;

import dagger.internal.Factory;

import app.hmac.SignedRequests;

/**
 * Factory to create a hmac calculator for payment api
 * specific requests.
 */
public final class HmacCalculatorForPaymentAPI_Factory
        implements Factory<HmacCalculatorForPaymentAPI> {
    /**
     * Queried once per get call, so what this provider returns decides whether calculators share
     * one SignedRequests.
     */
    private final Factory<SignedRequests> hmacGeneratorComponentProvider;

    private HmacCalculatorForPaymentAPI_Factory(
            Factory<SignedRequests> hmacGeneratorComponentProvider) {
        this.hmacGeneratorComponentProvider = hmacGeneratorComponentProvider;
    }

    public static HmacCalculatorForPaymentAPI_Factory create(
            Factory<SignedRequests> hmacGeneratorComponentProvider) {
        return new HmacCalculatorForPaymentAPI_Factory(hmacGeneratorComponentProvider);
    }

    /**
     * Returns a new instance
     */
    public static HmacCalculatorForPaymentAPI newInstance(SignedRequests signedRequests) {
        return new HmacCalculatorForPaymentAPI(signedRequests);
    }

    @Override

    /**
     * Returns a new instance
     */
    public HmacCalculatorForPaymentAPI get() {
        return newInstance(hmacGeneratorComponentProvider.get());
    }
}
