/*
 * Defers one of three navigation calls, each taking two typed values and a Promise: a parking
 * receipt transaction, a selected wash add-on, or a wash product confirmation. The component, both
 * values and the promise are captured at construction and are cast to the branch's types only
 * inside run().
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Promise;

import dialogs.NavigationComponent;

import kotlin.jvm.functions.Function1;

import torsaria.definitions.PaymentTransactionData;
import torsaria.flowcomponents.station.pump.ProductConfirmInfo;
import torsaria.flowcomponents.station.wash.WashProduct;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentTransactionDispatch implements Runnable {
    public final int kind;
    public final NavigationComponent component;
    public final Object first;
    public final Object second;
    public final Promise promise;

    public ComponentTransactionDispatch(NavigationComponent component, Object first, Object second, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.first = first;
        this.second = second;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 pick the parking receipt and add-on branches. Kind 2 and any other value
        // pick the confirmation branch, where second must be a Function1 rather than a product.
        switch (kind) {
            case 0:
                ParkingPurchaseReceiptProviderComponent.runTransactionNavigation((ParkingPurchaseReceiptProviderComponent) component, (PaymentTransactionData.ParkingPaymentTransactionData) first, (String) second, promise);
                break;
            case 1:
                ZenroLioProductProviderComponent.Companion.runSelectedZenroLioProductOnMain((ZenroLioProductProviderComponent) component, (WashProduct.AddOnProduct) first, (WashProduct) second, promise);
                break;
            default:
                ProductConfirmationProviderComponent.runConfirmJalveRexProductSelection((ProductConfirmationProviderComponent) component, (ProductConfirmInfo.wash) first, (Function1) second, promise);
                break;
        }
    }
}
