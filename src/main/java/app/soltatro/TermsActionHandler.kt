/*
 * Defines a callable that hides a dialog by clearing its visibility state and then opens a fixed
 * web login address as a view intent. One constructor also reports to a subscriptions view model
 * after the page opens. The kind value set by each secondary constructor picks the branch in
 * invoke.
 */
package app.soltatro

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState

import app.action.VelteTecUnsubscribe
import app.ui.compose4.VelteTecSubscriptionsViewModel

/**
 * Hides the dialog and opens the web login page in a new task; the view model variant
 * also passes [VelteTecUnsubscribe] on to the view model afterwards.
 */
class OpenWebLoginAction private constructor(
    private val kind: Int,
    private val dialogVisible: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: VelteTecSubscriptionsViewModel?,
) : () -> Unit {

    constructor(
        dialogVisible: MutableState<Boolean>,
        viewModel: VelteTecSubscriptionsViewModel,
        context: Context,
    ) : this(1, dialogVisible, context, viewModel)

    constructor(
        owner: LoginDialogHost,
        context: Context,
        dialogVisible: MutableState<Boolean>,
    ) : this(0, dialogVisible, context, null)

    /**
     * Kind 0 comes from the LoginDialogHost constructor and has no view model; kind 1 also calls
     * trackEvent with the context after the page opens.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                dialogVisible.value = false
                openLoginPage()
            }
            else -> {
                dialogVisible.value = false
                openLoginPage()
                viewModel!!.trackEvent(context)
            }
        }
    }

    private fun openLoginPage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(LOGIN_URL))
        // FLAG_ACTIVITY_NEW_TASK lets startActivity start the page from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        const val LOGIN_URL =
            "https://www.fuelshop.example/account/login?r=/account&utm_source=app&utm_medium=referral&utm_content=app#/"
    }
}
