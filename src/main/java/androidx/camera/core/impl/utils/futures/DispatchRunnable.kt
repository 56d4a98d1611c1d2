package androidx.camera.core.impl.utils.futures

import app.dispatch3.TeldeTraFlowProvider
import app.password2.EnterNewPasswordComponent
import dk.brarono.componentkit3.Promise
import navigation.NavigationHelper

/**
 * The main-executor step of a password-reset flow on [owner] (kind 4, posted by
 * PromiseCompletionLambda): the owner's context, the EnterNewPasswordComponent, is presented and
 * asked for a new password for the reset token [text] ([flag]: confirm before going back); its
 * answer reaches [promise] on the owner's dispatcher.
 */
class DispatchRunnable(
    private val owner: TeldeTraFlowProvider,
    private val text: String,
    private val flag: Boolean,
    private val promise: Promise<Any, Throwable, Any?>,
    val kind: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        NavigationHelper.present(owner.navigationPresenterCreator.createPresenter(), owner.context as EnterNewPasswordComponent)
            .enterNewPassword(text, flag)
            .onResult({ (promise as Promise<Any?, Throwable, Any?>).returnResult(it) }, owner.dispatcher)
    }
}
