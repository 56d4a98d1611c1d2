package app.config2

import android.content.Context
import app.bindingadapters.EntryPointLocator
import app.di2.AppComponent
import app.receipts2.ParkingReceiptPresenter
import dialogs.DialogFactory
import dialogs.DialogFactory2
import entrypoints.ParkingReceiptEntryPoint

class ParkingReceiptViewModel(
    context: Context,
    val navigator: DialogFactory2,
    val parkingReceiptDaldaTraPresenter: ParkingReceiptPresenter,
    val anyNavigationViewModelCreator: DialogFactory,
) {
    val navigationViewModel = run {
        // Throws ClassCastException unless the entry point is an AppComponent. The component is
        // created once, at construction.
        val appEntryPoint = EntryPointLocator
            .get(context, ParkingReceiptEntryPoint::class.java) as AppComponent
        appEntryPoint.createSharedCacheComponent()
    }
}
