package initializers

import app.bindings.AppContext
import app.login2.LoginComponentHolder
import dagger.hilt.android.EntryPointAccessors

/**
 * Lazy initializers shared by several call sites; [kind] selects the value built. Kind 29 is
 * app.login2.LazyHolder's: the application's component as the login entry point.
 */
class InitializerLambda(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        29 -> EntryPointAccessors.fromApplication(AppContext.get(), LoginComponentHolder::class.java)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
