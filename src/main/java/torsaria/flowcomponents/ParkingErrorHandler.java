package torsaria.flowcomponents;

import definitions.TransactionError;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the startParking error callbacks of a ParkingTransactionComponent.
 *
 * @property component The component the callbacks are invoked for.
 * @property caseIndex Selects the callback: 0 and 1 take a TransactionError, any other value a ParkingProgressError.
 */
final public class ParkingErrorHandler implements Function1 {
    public final ParkingTransactionComponent component;
    public final int caseIndex;

    public ParkingErrorHandler(ParkingTransactionComponent component, int caseIndex) {
        this.component = component;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        // Any index other than 0 or 1 falls through to the ParkingProgressError case, so an
        // unknown index is never rejected.
        switch (this.caseIndex) {
            case 0:
                // Throws ClassCastException if value is not a TransactionError. A null value
                // passes the cast.
                result = this.component.shouldRetryUnregisteredPayment(this.component, (TransactionError) value);
                break;
            case 1:
                result = this.component.mapStartParkingError(this.component, (TransactionError) value);
                break;
            default:
                result = ParkingTransactionComponent.Companion.mapParkingProgressError(this.component, (ParkingProgressError) value);
                break;
        }

        return result;
    }
}
