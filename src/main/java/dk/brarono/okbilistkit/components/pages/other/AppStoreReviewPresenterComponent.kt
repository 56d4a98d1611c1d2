package dk.brarono.okbilistkit.components.pages.other

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import dialogs.ButtonAction
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPresenterComponentProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.logging2.Logger2
import app.dialogs.MessageDialogPresenter
import app.services.AppServices

/**
 * Component to present a rate from our app in the GooglePlay Store prompt.
 */
class AppStoreReviewPresenterComponent : Component(), AppStoreReviewPresenterComponentProtocol
{
    /**
     * Starts the AppStore if possible with a full url link
     */
    fun goToAppStore()
    {
        // Linking to app
        val appStoreUri: Uri = Uri.parse("market://details?id=" + AppContext.get().packageName)

        // The market: scheme opens a store app; the catch below falls back to the web page when no
        // store app is installed.
        val intent: Intent = Intent(Intent.ACTION_VIEW, appStoreUri)
        // NO_HISTORY drops the store screen from the back stack once it is left; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own rather than on top of the app's task.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        // If there is no current activity, nothing is launched. If the current activity is not a
        // BaseActivity, the cast throws.
        val activity: BaseActivity? =
            AppContext.currentActivity.get() as BaseActivity?

        if (activity != null)
        {
            // Fall back to the web page of the store when no store app can handle the link
            try
            {
                activity.startActivity(intent)
            }
            catch (e: ActivityNotFoundException)
            {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + AppContext.get().packageName)
                    )
                )
            }
        }
    }

    /**
     * Whether an installed store app can open the app's store page, as [prepareReview] found it;
     * null before that.
     */
    var storeAppAvailable: Boolean? = null
        private set

    /**
     * Readies the review before it is offered (the assistance screen calls this when it opens):
     * finds whether a store app can open the market link goToAppStore starts with.
     */
    fun prepareReview()
    {
        val appStoreUri: Uri = Uri.parse("market://details?id=" + AppContext.get().packageName)
        storeAppAvailable = Intent(Intent.ACTION_VIEW, appStoreUri).resolveActivity(AppContext.get().packageManager) != null
    }

    /**
     * Get if the app is in focus or out of focus.
     *
     * @return A promise that is fulfilled with true when the app is in focus.
     */
    override fun isAppForeground(): Promise<Boolean, Throwable, Any?>
    {
        // The promise is fulfilled inside the async block, so the foreground state is read when
        // that block runs, not when this method is called.
        val promise = Promise<Boolean, Throwable, Any?>()
        async {
            promise.returnValue(!AppContext.isInBackground)
        }
        return promise
    }

    /**
     * Show a system dialog prompting the user to rate the app in the GooglePlay Store.
     */
    override fun showPrompt()
    {
        // The dialog is built on the main executor because views must be created on the main
        // thread. The !! and the cast throw there if no BaseActivity2 is current.
        ComponentKit.getMainExecutor().execute {
            presentReview(this)
        }
    }

    companion object {
        /**
         * The review prompt itself, run on the main executor by showPrompt.
         */
        @JvmStatic
        fun presentReview(component: AppStoreReviewPresenterComponent) {
            val activity: BaseActivity2 =
                AppContext.currentActivity.get()!! as BaseActivity2
            val dialogPresenter = MessageDialogPresenter(activity, AppServices.getSessionService())

            val dialogList: MutableList<DialogButton> = ArrayList()
            val displayAcceptButton = true

            // Add button to don't rate the app
            dialogList.add(
                DialogButton(
                    AppContext.get(),
                    object : ButtonAction {
                        override fun execute() {
                            dialogPresenter.dismiss()
                            Logger2.i("[AppStoreReviewComponent] [showPrompt] [goToAppStore] false")
                        }
                    },
                    AppContext.get().getString(R.string.no_thanks),
                    displayAcceptButton)
            )

            // Add button to go to the Google Play Store.
            dialogList.add(
                DialogButton(
                    AppContext.get(),
                    object : ButtonAction {
                        override fun execute() {
                            dialogPresenter.dismiss()
                            component.goToAppStore()
                            Logger2.i("[AppStoreReviewComponent] [showPrompt] [goToAppStore] true")
                        }
                    },
                    AppContext.get().getString(R.string.go_to_google_play),
                    displayAcceptButton,
                    0)
            )

            var displayCloseButton = true

            // dialogList[0] is the decline button, so changing the order of the adds above changes
            // which button is passed here.
            val reviewDialogModel: MessageDialogViewModel = MessageDialogViewModel(
                AppContext.currentActivity.get()!!,
                dialogList,
                dialogList[0],
                displayAcceptButton,
                R.drawable.kort_ikon_anmeld,
                AppContext.get().getString(R.string.review_prompt_head),
                AppContext.get().getString(R.string.review_prompt_text),
                displayCloseButton,
                true)

            dialogPresenter.showMessageDialogWithActions(reviewDialogModel, false, null)
        }

        /**
         * The review prompt's decline: the dialog only closes.
         */
        @JvmStatic
        fun dismissPrompt(presenter: MessageDialogPresenter) {
            presenter.dismiss()
        }
    }
}
