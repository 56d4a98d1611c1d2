/*
 * Defers one of six product, receipt, pump or vehicle calls behind Runnable.run(), carrying the
 * target component and two untyped arguments. The creator picks kind and must supply first and
 * second with the types that kind's branch casts to. The fields are plain Object, and the casts
 * happen only when run() executes.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Component;
import dk.brarono.componentkit3.Promise;

import java.util.List;

import torsaria.definitions.PaymentTransactionData;
import torsaria.definitions.ProductType;
import torsaria.definitions.StationProduct;
import torsaria.flowcomponents.station.pump.ProductConfirmInfo;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentPromiseDispatch implements Runnable {
    public final int kind;
    public final Component component;
    /**
     * Its runtime type depends on kind: a List for 0 and 2, transaction data for 1, a
     * StationProduct for 3, a ProductType for 4, and confirm info otherwise.
     */
    public final Object first;
    /**
     * A Promise for every kind except 1, where it is a String passed along with the transaction
     * data.
     */
    public final Object second;

    public ComponentPromiseDispatch(Component component, Object first, Object second, int kind) {
        this.kind = kind;
        this.component = component;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LegacyProductSelectionProvider.Companion.runProductRequest((LegacyProductSelectionProvider) component, (List) first, (Promise) second);
                break;
            case 1:
                ProductPurchaseReceiptProviderComponent.Companion.runTransactionOnMain((ProductPurchaseReceiptProviderComponent) component, (PaymentTransactionData.ProductPaymentTransactionData) first, (String) second);
                break;
            case 2:
                ProductSelectionProvider.Companion.runProductRequestOnMain((ProductSelectionProvider) component, (List) first, (Promise) second);
                break;
            case 3:
                PumpOpenProviderComponent.Companion.runPumpOpenOnMain((PumpOpenProviderComponent) component, (StationProduct) first, (Promise) second);
                break;
            case 4:
                VehicleInformationProviderComponent.Companion.runOdometerOnMain((VehicleInformationProviderComponent) component, (ProductType) first, (Promise) second);
                break;
            // Reached by 5 and by any value outside 0 to 4, such as -1.
            default:
                ProductConfirmationProviderComponent.runConfirm((ProductConfirmationProviderComponent) component, (ProductConfirmInfo) first, (Promise) second);
                break;
        }
    }
}
