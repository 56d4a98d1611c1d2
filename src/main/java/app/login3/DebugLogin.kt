package app.login3

/**
 * The password that a non-release build prefills on the login step; null (nothing prefilled)
 * until a debug tool sets one. Release builds never read it.
 */
object DebugLogin {
    @Volatile
    var password: String? = null
}
