package dk.brarono.okbilistkit.components.models.user.forgot_password

import dk.brarono.cachekit.OKCache
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

class CachedEmailProviderForNewPasswordImp() : CachedEmailProviderForNewPassword {

    private val emailKey = "email_for_enter_new_password_key"

    /**
     * The cache id reuses emailKey, and persistedAcrossAppRestart keeps the email after an app
     * restart.
     */
    @OptIn(InternalSerializationApi::class)
    val cache = OKCache<String>(
        cacheId = emailKey,
        persistedAcrossAppRestart = true,
        cachedType = String::class.serializer()
    )

    override fun saveEmailLocally(email: String) {
        this.cache.cache(email)
    }

    override fun clearCachedEmail() {
        this.cache.removeCache()
    }

    override fun getCachedEmail(): String? {
        return try {
            cache.readCache()
        } catch (e: Throwable) {
            null
        }
    }
}
