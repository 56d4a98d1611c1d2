/*
 * Holds the dialog dependencies for the parking receipt screen and an event stream that the
 * dialogs report to. navigationViewModel is built eagerly, from an entry point looked up through
 * the given context.
 */
package app.config2

import android.content.Context
import app.bindingadapters.EntryPointLocator
import app.di2.AppComponent
import app.compose.ui2.UserScreenEvent
import app.receipts2.ParkingReceiptPresenter
import dialogs.DialogFactory
import dialogs.DialogFactory2
import entrypoints.ParkingReceiptEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ParkingReceiptViewModel(
    context: Context,
    val navigator: DialogFactory2,
    val parkingReceiptDaldaTraPresenter: ParkingReceiptPresenter,
    val anyNavigationViewModelCreator: DialogFactory,
) {
    /**
     * With no replay or buffer, emit suspends until every current subscriber has received the
     * event, and an event emitted with no subscribers is lost.
     */
    private val eventChannel = MutableSharedFlow<UserScreenEvent>()

    /** What the receipt dialog flows opened from the user screen report to it. */
    val events: SharedFlow<UserScreenEvent> = eventChannel.asSharedFlow()

    val navigationViewModel = run {
        val appEntryPoint = EntryPointLocator
            .get(context, ParkingReceiptEntryPoint::class.java) as AppComponent
        appEntryPoint.createSharedCacheComponent()
    }
}
