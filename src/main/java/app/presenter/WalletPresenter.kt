package app.presenter

/**
 * Drives the wallet payment screen (Vipps, Swish): it opens the wallet app once both the screen
 * and the transaction are there.
 */
interface WalletPresenter {
    /** The screen is ready; the presenter keeps it. */
    fun onSessionReady(iPaymentFlow: BaseView)

    /** The user left the wallet payment. */
    fun onCancel()

    /** The screen is going away; the presenter lets go of it. */
    fun detachView()
}
