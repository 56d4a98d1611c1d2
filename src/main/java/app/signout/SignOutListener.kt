package app.signout

/** Listens for the sign-out of the client that connection belongs to. */
interface SignOutListener {
    val connection: Any?
}
