package app.presenter

import android.app.Activity
import android.os.Bundle
import app.dialog.LoadingDialog

/**
 * Base of the wallet payment screens: from creation on it shows a loading dialog, kept in
 * [loadingState], until the presenter has opened the wallet app or reported an error.
 */
open class BaseWalletActivity : Activity() {

    @JvmField
    val loadingState = LoadingState()

    /** The loading dialog on screen, if any. */
    class LoadingState {
        @JvmField
        var dialog: LoadingDialog? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LoadingDialog(this)
        loadingState.dialog = dialog
        dialog.show()
    }
}
