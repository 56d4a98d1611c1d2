package torsaria.flowcomponents;

import kotlin.jvm.functions.Function1;

import torsaria.definitions.StationProduct;
import torsaria.flowcomponents.station.pump.FuelTransactionError;
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError;

/**
 * Forwards fuel and wash transaction errors to the ProductPurchaseComponent.
 *
 * @property component The component the errors are handled by.
 * @property product Specifies which product the transaction is started for.
 * @property caseIndex 0 handles a FuelTransactionError, any other value a WashTransactionError.
 */
final public class ProductPurchaseErrorHandler implements Function1 {
    public final ProductPurchaseComponent component;
    public final StationProduct product;
    public final int caseIndex;

    public ProductPurchaseErrorHandler(ProductPurchaseComponent component, StationProduct product, int caseIndex) {
        this.component = component;
        this.product = product;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object error) {
        boolean handled;
        // Only 0 selects the pump path. Every other index, including negative ones, handles a wash
        // failure.
        switch (this.caseIndex) {
            case 0:
                // The same product is passed to both handlers. A null error passes the cast
                // unchanged.
                handled = ProductPurchaseComponent.Companion.handlePumpFailure(this.component, this.product, (FuelTransactionError) error);
                break;
            default:
                handled = ProductPurchaseComponent.Companion.handleWashFailure(this.component, this.product, (WashTransactionError) error);
        }

        // The boolean is boxed because Function1 returns Object.
        return handled;
    }
}
