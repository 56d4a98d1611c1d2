/*
 * Wraps a product and a one-argument callback as a no-argument function. Invoking it passes the
 * stored product to the callback and returns Unit.
 */
package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import torsaria.definitions.StationProduct;

public final class ProductSelectAction implements Function0 {
    public final Function1 onSelect;
    public final StationProduct product;
    public final int switchId;

    public ProductSelectAction(int switchId, Function1 onSelect, StationProduct stationProduct) {
        this.switchId = switchId;
        this.onSelect = onSelect;
        this.product = stationProduct;
    }


    public final Object invoke() {
        // Both branches pass the same product to the same callback, so switchId does not change
        // the result. Any value other than 0, including a negative one, takes the default branch.
        switch (switchId) {
            case 0:
                StationProduct arg0 = this.product;
                this.onSelect.invoke(arg0);
                return Unit.INSTANCE;
            default:
                StationProduct stationProduct = this.product;
                this.onSelect.invoke(stationProduct);
                return Unit.INSTANCE;
        }
    }


}
