package shape.dk.okbil.library

import androidx.appcompat.app.AlertDialog
import app.bindings.AppContext
import app.common.ObserverKey
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import fonts.ActivityCallback
import shape.dk.okbil.CustomApplication

/**
 * Component that deals with creating AlertDialog.Builder instances on the main
 * executor, waiting for the context BaseActivity to be available.
 */
internal class SafeAlertDialogBuilderCreator(
    private val onBuildComplete: (AlertDialog.Builder, BaseActivity) -> Unit
) {
    /**
     * Set only when creation was deferred; stays null when an activity was ready.
     */
    var observerKey: ObserverKey? = null

    /**
     * Create the builder on the main executor, either right away or once an activity is available.
     */
    init {
        // Activity lookup and builder creation both run on the main executor.
        ComponentKit.getMainExecutor().execute {
            // The launch screen counts as no activity, so dialogs are never built on it.
            val currentActivity = CustomApplication.currentActivityRef.get() as BaseActivity?
            if (currentActivity == null || currentActivity is BrandedLaunchActivity) {
                // Defer until an activity other than the launch screen is available
                val observerKey = ObserverKey()
                this.observerKey = observerKey
                // The callback builds for every non-null activity it receives and ignores null.
                AppContext.activityObservers.put(observerKey, ActivityCallback { activity ->
                    if (activity != null) {
                        create(activity)
                    }
                })
                return@execute
            }
            create(currentActivity)
        }
    }

    /**
     * Create a builder instance for the given activity and hand it to onBuildComplete.
     */
    private fun create(
        baseActivity: BaseActivity
    ) {
        onBuildComplete(
            SafeAlertDialogBuilder(baseActivity),
            baseActivity
        )
    }
}
