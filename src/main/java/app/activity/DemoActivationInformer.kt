package app.activity

import androidx.annotation.StringRes
import app.common.ObserverKey
import dialogs.DialogButton
import app.dialogs.MessageDialogPresenter
import dialogs.MessageDialogViewModel
import app.killswitch.AppRestarter
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.factory2.ComponentFactory
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoActivationInformerInterface

/**
 * This class is used to inform the user about demo mode activations
 */
class DemoActivationInformer(private val appRestarter: AppRestarter) : AppDemoActivationInformerInterface {

    @JvmField
    val activationState = ObserverKey()
    private var presenter: MessageDialogPresenter? = null

    /**
     * Internal method for showing the demo mode message.
     *
     * @param title title string resource
     * @param text message body string resource
     */
    fun showDemoMessage(@StringRes title: Int, @StringRes text: Int) {
        // Throws if no current activity is set when the task runs.
        val currentActivity = AppContext.currentActivity.get()!! as BaseActivity2
        // A new presenter replaces the previous one on every call.
        presenter = MessageDialogPresenter(currentActivity, ComponentFactory.tokenStore.sessionService)

        // The only action restarts the app; it is also what a cancel of the dialog runs, so the
        // dialog offers no other way out.
        val okButton= DialogButton(AppContext.getContext(), { appRestarter.restart() }, AppContext.getContext().getString(R.string.ok), false)
        val dialog = MessageDialogViewModel(
                context = AppContext.getContext(),
                buttonViewModels = arrayListOf(okButton),
                dismissButton = okButton,
                isCancelable = true,
                drawableId = 0,
                titleString = AppContext.getContext().getString(title),
                descriptionString = AppContext.getContext().getString(text),
                titleAtStart = false,
                useTitlePadding = true
        )
        presenter?.showMessageDialogWithActions(dialog, false, null)
    }

    override fun informWillActivate() {
        // Deferred to ComponentKit's main executor. The activity lookup happens when the task
        // runs, not when informWillActivate is called.
        ComponentKit.getMainExecutor().execute {
            showDemoMessage(R.string.demo_mode_message_head_activate, R.string.demo_mode_message_text_activate)
        }
    }

    override fun informWillDeactivate() {
        ComponentKit.getMainExecutor().execute {
            showDemoMessage(R.string.demo_mode_message_head_deactivate, R.string.demo_mode_message_text_deactivate)
        }
    }
}
