/*
 * Routes a dialog item click to one of three handlers chosen by kind. Kind 0 forwards the click to
 * Debug, with target used as a callback. Kind 1 completes the pending promise of a
 * SolveFenPresenter with an OKCardRegistrationV2 built from the clicked index. Any other kind
 * treats target as a UserEmailNavigationStep: it selects the test account at that index, writes
 * its email into the step's UI state and saves. Target is cast on each click, so kind and target
 * type must agree when the listener is built.
 */
package dk.brarono.okbilistdebug

import android.content.DialogInterface
import dialogs.SoftKeyboardHider
import app.composables3.SolveFenPresenter
import app.login3.TestAccounts
import app.login3.UserEmailNavigationStep
import app.login3.UserEmailUiState
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2

class DebugDialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (kind) {
            KIND_DEBUG_OPTION -> Debug.onDebugDialogOptionClicked(
                target as (DialogInterface, Int) -> Unit,
                dialog,
                which,
            )
            KIND_FAKE_OKCARD -> {
                val p = target as SolveFenPresenter
                // Indexes 0 to 8 each pick a fixed card string; any other index gives an empty
                // string.
                val card =
                    when (which) {
                        0 -> "7071260426123682"
                        1 -> "7071260427840052"
                        2 -> "7071260426386024"
                        3 -> "7071260432526944"
                        4 -> "7071260432913985"
                        5 -> "7071260425963989"
                        6 -> "7071260425963997"
                        7 -> "7071260425964003"
                        8 -> "7071260446242561"
                        else -> ""
                    }
                // Indexes 0 and 1 pass an empty birthday; every other index, including
                // out-of-range ones, gets the fixed value.
                val birthday =
                    when (which) {
                        0 -> ""
                        1 -> ""
                        else -> "39170418"
                    }
                (p.navigator as SoftKeyboardHider?)?.hideSoftKeyboard(true)
                // If no promise is pending, nothing is returned, but the keyboard has still been
                // hidden.
                p.promise?.returnValue(
                    OKCardRegistrationV2(
                        card,
                        OKCardRegistrationV2.Type.OKCard(birthday),
                    ),
                )
                // Clearing the promise means a second click finds nothing to complete unless a new
                // promise is set.
                p.promise = null
            }
            else -> {
                val n = target as UserEmailNavigationStep
                // accounts[which] throws if which is outside the list, before any state is
                // touched.
                TestAccounts.selectedTestAccount = TestAccounts.accounts[which]
                val st = n.uiState
                var old: UserEmailUiState
                var update: UserEmailUiState
                // Retry until the state is unchanged between read and write, so a concurrent
                // update is not lost; the other fields are carried over from the state actually
                // replaced.
                do {
                    old = st.value
                    update =
                        old.copy(
                            emailText = TestAccounts.selectedTestAccount.email,
                            isEmailValid = true,
                        )
                } while (!st.compareAndSet(old, update))
                n.saveAndReturnEmail()
            }
        }
    }

    /**
     * Any kind other than these two goes to the email branch.
     */
    companion object {
        const val KIND_DEBUG_OPTION = 0
        const val KIND_FAKE_OKCARD = 1
    }
}
