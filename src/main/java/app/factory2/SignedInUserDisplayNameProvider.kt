package app.factory2

/**
 * The signed-in user's display name, once the account has been configured.
 */
class SignedInUserDisplayNameProvider
