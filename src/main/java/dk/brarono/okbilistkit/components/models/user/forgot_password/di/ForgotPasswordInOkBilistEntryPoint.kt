/*
 * Hands the CachedEmailProviderForNewPassword from the application's Hilt component to code that
 * cannot be injected, looking the entry point up once through the static entry property.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPassword

interface ForgotPasswordInOkBilistEntryPoint {

    val cachedEmailProviderForNewPassword: CachedEmailProviderForNewPassword

    companion object {

        /**
         * Resolved on the first read of entry, so AppContext.getContext() must already return the
         * application context by then; every later read reuses that same instance.
         */
        private val entryLazy: Lazy<ForgotPasswordInOkBilistEntryPoint> = lazy {
            lookUpEntry()
        }

        val entry: ForgotPasswordInOkBilistEntryPoint
            get() = entryLazy.value

        private fun lookUpEntry(): ForgotPasswordInOkBilistEntryPoint {
            return EntryPointAccessors.fromApplication(
                AppContext.getContext(),
                ForgotPasswordInOkBilistEntryPoint::class.java
            )
        }
    }
}
