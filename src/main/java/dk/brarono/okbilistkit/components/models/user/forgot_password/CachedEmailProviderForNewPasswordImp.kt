package dk.brarono.okbilistkit.components.models.user.forgot_password

import dk.brarono.cachekit.OKCache
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

class CachedEmailProviderForNewPasswordImp() : CachedEmailProviderForNewPassword {

    private val emailKey = "email_for_enter_new_password_key"

    /**
     * The cache key reuses emailKey. The email is kept in Prefs, so it survives an app restart;
     * memoryCache also holds it in memory.
     */
    @OptIn(InternalSerializationApi::class)
    val cache = OKCache<String>(
        key = emailKey,
        memoryCache = true,
        serializer = String::class.serializer()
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
