package app.walletview

import app.presenter.BaseView

/**
 * The wallet payment screen as its presenter sees it.
 */
interface WalletView : BaseView
