/*
 * Lets code outside injection fetch the user consent component from the Hilt graph.
 */
package dk.brarono.okbilistkit.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent

interface OKBilistModuleAccessor {
    val userConsentComponent: UserConsentComponent

    companion object {
        /**
         * Looks the accessor up through the context's application on every call, without caching
         * it.
         */
        fun entryPoint(context: Context): OKBilistModuleAccessor {
            return EntryPointAccessors.fromApplication(context, OKBilistModuleAccessor::class.java)
        }
    }
}
