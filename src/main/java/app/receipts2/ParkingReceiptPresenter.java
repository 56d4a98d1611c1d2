/*
 * Presents a parking receipt with a two-argument callback and returns a popover navigator.
 */
package app.receipts2;

import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt;

import dialogs.PopoverNavigator;

import kotlin.jvm.functions.Function2;

public interface ParkingReceiptPresenter {
    PopoverNavigator presentParkingReceipt(ParkingReceipt parkingReceipt, Function2 function2);
}
