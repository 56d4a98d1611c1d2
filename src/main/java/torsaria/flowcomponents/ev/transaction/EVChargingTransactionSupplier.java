package torsaria.flowcomponents.ev.transaction;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that forwards to one of two static methods of the EVChargingTransactionComponent.
 *
 * @param component The component the call is made for.
 * @param caseIndex 0 selects reactivateCheckError, any other value registerCheckError.
 */
final public class EVChargingTransactionSupplier implements Function0 {
    public final EVChargingTransactionComponent component;
    public final int caseIndex;

    public EVChargingTransactionSupplier(EVChargingTransactionComponent component, int caseIndex) {
        this.component = component;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Only 0 calls reactivateCheckError. Every other index, including unexpected ones, calls
        // registerCheckError.
        switch (this.caseIndex) {
            case 0:
                result = EVChargingTransactionComponent.Companion.reactivateCheckError(this.component);
                break;
            default:
                result = EVChargingTransactionComponent.Companion.registerCheckError(this.component);
        }

        // The result is returned as Object, exactly as the static method produced it.
        return result;
    }
}
