/*
 * Maps CachedEmailProviderForNewPasswordImp to the CachedEmailProviderForNewPassword interface
 * that the entry point exposes.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password.di

import dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPassword
import dk.brarono.okbilistkit.components.models.user.forgot_password.CachedEmailProviderForNewPasswordImp

interface ForgotPasswordInOkBilistModule {

    /**
     * The concrete instance passed in is what callers receive when they ask for the interface
     * type.
     */
    fun cachedEmailProvider(implementation: CachedEmailProviderForNewPasswordImp): CachedEmailProviderForNewPassword
}
