package veltetec

/**
 * The user's VelteTec (car wash) subscriptions, as the components that react to payment card
 * changes see them: they ask for the subscriptions to be fetched again.
 */
interface VelteTecSubscriptionsComponentInterface {
    /** Fetches the subscriptions again from the server and stores them. */
    fun refresh()
}
