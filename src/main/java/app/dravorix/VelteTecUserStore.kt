package app.dravorix

import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * Its userFlow makes VelteTecSubscriptionsComponent fetch subscriptions again on each emission.
 */
class VelteTecUserStore(
    val userStoreComponent: UserStoreComponentInterface
)
