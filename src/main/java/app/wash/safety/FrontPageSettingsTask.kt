/*
 * Builds a click handler for the wash safety flow: kind 0 writes acceptance into the view model's
 * cache and then resolves its pending promise, while other kinds build a popover from the dialog
 * and state holders.
 */
package app.wash.safety

import app.station.card.SecurityTextSmallCard
import app.carwash.CarwashContent
import app.carwash.WashSecurityViewModel
import app.bindings.AppContext
import app.dialogs.ChargingChartContent
import app.ui.common.BaseActivity2

// kind 0 marks the wash safety info as accepted, any other kind shows the safety text popover
fun FrontPageSettingsTask(viewModel: WashSecurityViewModel, kind: Int): () -> Unit {
    return when (kind) {
        0 -> {
            {
                val frontPageSettingsCache = viewModel.cache

                val frontPageSettings = frontPageSettingsCache.readCache()

                // Writes back only while the flag is still false, so repeated accepts leave the
                // cache alone.
                if (!frontPageSettings.washSafetyShownAndAccepted) {
                    frontPageSettingsCache.cache(frontPageSettings.copy(washSafetyShownAndAccepted = true))
                }
                // Resolves even when acceptance was already stored; with no pending promise
                // nothing happens.
                viewModel.pendingPromise?.returnValue(Unit)
            }
        }

        else -> {
            {
                val contentState = viewModel.securityInfoState.value
                // Other content states show nothing.
                if (contentState is CarwashContent) {
                    val securityCard = SecurityTextSmallCard(contentState.isTaktCarwash)
                    val viewModel2 = viewModel.dialogStateHolder.create(ChargingChartContent)
                    viewModel2.wrapHeight.set(true)
                    // Requires a current activity that is a BaseActivity2; a cleared reference
                    // throws on !!, another type fails the cast.
                    viewModel.stateHolder.createDialog(
                        AppContext.currentActivity.get()!! as BaseActivity2
                    ).createDaldaTra(viewModel2).showPopover(securityCard, true)
                }
            }
        }
    }

}
