package dk.brarono.okbilistkit.di

import android.content.Context
import app.bindingadapters.ApplicationLookup
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent

interface OKBilistModuleAccessor {
    val userConsentComponent: UserConsentComponent

    companion object {
        /**
         * Not cached. Each call performs a fresh lookup against the given context.
         */
        fun entryPoint(context: Context): OKBilistModuleAccessor {
            return ApplicationLookup.get(context, OKBilistModuleAccessor::class.java)
        }
    }
}
