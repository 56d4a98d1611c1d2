package eu.quamera.pia.wallets

/**
 * The host's side of a wallet app switch. HostApp holds it weakly: while it is alive the result
 * goes back through the result receiver, once it is gone the host activity is launched with it.
 */
interface MobileWalletListener
