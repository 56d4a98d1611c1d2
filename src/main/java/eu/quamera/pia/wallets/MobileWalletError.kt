package eu.quamera.pia.wallets

/**
 * Error cases
 * */
enum class MobileWalletError(var description: String, var data: Any? = null) {
    /**
     * The wallet URL was invalid
     * */
    INVALID_WALLET_URL("The wallet URL is invalid"),

    /**
     * The wallet app was not found
     * */
    WALLET_APP_NOT_FOUND("The wallet app was not found"),

    /**
     * Network error
     * */
    NETWORK_ERROR("Network error"),
    /**
     * MobileWalletFailure parcels these entries by name, so renaming one breaks reading results
     * that were parcelled earlier.
     */
    ;
}
