/*
 * Shows and dismisses the app-deprecation popover for the device kit, and moves each call onto the
 * main executor before it touches state. present records the deprecation, builds a forced-priority
 * controller from the current activity, then shows an AppDeprecationViewModel in it. dismiss asks
 * that controller to refresh and clears the record. The two companion functions are the only
 * writers of the shared fields, so currentlyPresentedAppDeprecation reports the last call that has
 * already run on the main executor.
 */
package shape.dk.okbil.pages.other.app_deprecation

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.bindings.AppContext
import dialogs.DaldaTraController
import dialogs.DaldaTraViewModel
import dialogs.DialogId as DialogIdentifier
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel

class AppDeprecationPresenter : AppDeprecationPresenterInterface {

    /**
     * Set before the activity lookup, so it holds the deprecation even when no activity exists and
     * nothing is shown; only dismiss clears it.
     */
    var currentAppDeprecation: AppDeprecation? = null
    /**
     * Holds the controller of the last popover built; dismiss leaves it in place, and an early
     * return in presentOnMainThread keeps the previous one.
     */
    var dialogDaldaTraCreator: DaldaTraController? = null

    override fun currentlyPresentedAppDeprecation(): AppDeprecation? =
        currentAppDeprecation

    override fun dismiss() {
        ComponentKit.getMainExecutor().execute { dismissOnMainThread(this) }
    }

    override fun present(appDeprecation: AppDeprecation) {
        ComponentKit.getMainExecutor().execute {
            presentOnMainThread(this, appDeprecation)
        }
    }

    companion object {
        /** The dismissal itself, run on the main executor by dismiss. */
        @JvmStatic
        fun dismissOnMainThread(presenter: AppDeprecationPresenter) {
            presenter.dialogDaldaTraCreator?.scheduleRefresh()
            presenter.currentAppDeprecation = null
        }

        /** The presentation itself, run on the main executor by present. */
        @JvmStatic
        fun presentOnMainThread(presenter: AppDeprecationPresenter, appDeprecation: AppDeprecation) {
            presenter.currentAppDeprecation = appDeprecation

            val identifier = DialogIdentifier.DEFAULT
            val navigationViewModel: DaldaTraViewModel = AnyNavigationViewModel(
                identifier
            ).apply {
                isExpanded.set(true)
            }
            // With no current activity this returns with no dialog, after currentAppDeprecation
            // was already set and the view model built.
            val activity = (AppContext.currentActivityRef.get() as BaseActivity?) ?: return
            // Forced priority. The controller may be null, in which case nothing is shown.
            val daldaTraCreator: DaldaTraController? =
                OKDaldaTraCreator(activity).createPrioritizedDaldaTra(
                    daldaTraViewModel = navigationViewModel,
                    dialogPriority = DialogPriority.forced,
                    identifier = identifier,
                )
            // Stored even when null, in which case a later dismiss only clears
            // currentAppDeprecation.
            presenter.dialogDaldaTraCreator = daldaTraCreator
            daldaTraCreator?.showPopover(
                AppDeprecationViewModel(
                    appDeprecation
                ), false
            )
        }
    }
}
